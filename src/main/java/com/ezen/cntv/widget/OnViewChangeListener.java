/*
 * Single callback receiving an int when a view change is reported.
 */
package com.ezen.cntv.widget;

public interface OnViewChangeListener {
	public void OnViewChange(int view);
}
