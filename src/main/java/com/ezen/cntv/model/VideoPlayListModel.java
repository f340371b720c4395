/*
 * Adds nothing to BaseModel; it only gives that envelope a distinct type for parsing.
 */
package com.ezen.cntv.model;

public class VideoPlayListModel extends BaseModel {
}
