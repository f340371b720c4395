/*
 * A Serializable holder of six string fields for one content item. Because lists of it go through
 * Intent extras, every field must stay Serializable. With no serialVersionUID declared, the
 * serialized form is derived from the fields, so adding or renaming a field changes it.
 */
package com.ezen.cntv.model;

import java.io.Serializable;

/**
 * One item of the content lists (banner, videos, live rows, Cyrillic list); lists of it travel in
 * Intent extras.
 */
public class ScrollModel implements Serializable {
    private String app_guid;
    private String app_title;
    private String app_pic;
    private String app_url;
    private String play_url;
    private String live_channel;

    public String getApp_guid() {
        return app_guid;
    }

    public void setApp_guid(String app_guid) {
        this.app_guid = app_guid;
    }

    public String getApp_title() {
        return app_title;
    }

    public void setApp_title(String app_title) {
        this.app_title = app_title;
    }

    public String getApp_pic() {
        return app_pic;
    }

    public void setApp_pic(String app_pic) {
        this.app_pic = app_pic;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    /**
     * No getter in this class reads live_channel, so a value set here only travels with the
     * serialized object.
     */
    public void setLive_channel(String live_channel) {
        this.live_channel = live_channel;
    }
}
