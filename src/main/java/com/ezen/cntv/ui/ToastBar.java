/*
 * Shows a short toast using a layout supplied by the caller, writing the message into that
 * layout's toast_text TextView and placing it at the bottom right, 150 pixels above the bottom
 * edge.
 */
package com.ezen.cntv.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ezen.cntv.R;

public class ToastBar extends Toast {

	public ToastBar(Context context) {
		super(context);

	}

	/**
	 * @param view Toast布局
	 * @param _str Toast显示文本
	 */
	public void showToast(View view, String _str) {
		setView(view);

		TextView text = (TextView) view.findViewById(R.id.toast_text);
		text.setText(_str);
		// 设置Toast显示位置
		setGravity(Gravity.BOTTOM | Gravity.RIGHT, 0, 150);
		// 设置显示时长
		setDuration(Toast.LENGTH_SHORT);
		show();
	}
}
