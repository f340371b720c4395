/*
 * Plain View subclass with no drawing, sizing or behavior of its own.
 */
package com.ezen.cntv.widget;

import android.content.Context;
import android.view.View;

/**
 * 顶样式
 */
public class HeaderView extends View{

	public HeaderView(Context context) {
		super(context);
	}

}
