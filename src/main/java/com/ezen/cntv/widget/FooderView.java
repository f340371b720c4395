/*
 * Wraps an inflated list footer view and switches its progress bar and visibility according to one
 * of four state strings. setState records the state and matches it case-insensitively; an
 * unrecognized string is stored but leaves the views as they are. The message text is cleared in
 * every state.
 */
package com.ezen.cntv.widget;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.ezen.cntv.R;
import com.ezen.cntv.news.NewsTitleHuds;

/**
 * List Fooder 底部界面
 */
public class FooderView {
	static public  String LOADCOMPLATE = "LOADCOMPLATE";
	static public  String LOADING = "LOADING";
	static public  String LOADCOMPLATENOMORE = "LOADCOMPLATENOMORE";
	static public  String LOADERR = "LOADERR";
	
	/**
	 * Starts as LOADING although the constructor leaves the progress bar hidden until setState
	 * runs.
	 */
	private String stateNow = LOADING;
	private View convertView;
	private NewsTitleHuds fooderMsgText;
	private ProgressBar progressBar;
	
	public FooderView(Context context, View _v) {
		this.convertView = _v;
		this.fooderMsgText = (NewsTitleHuds)convertView.findViewById(R.id.foolder_view_text);
		this.fooderMsgText.setText("");
		this.progressBar = (ProgressBar)convertView.findViewById(R.id.foolder_view_progess);
		this.progressBar.setVisibility(View.GONE);
	}
	
	public String getStateNow() {
		return stateNow;
	}
	
	public View getConvertView() {
		return convertView;
	}

	public void setState(String _s){
		stateNow = _s;
		if (_s.equalsIgnoreCase(LOADCOMPLATE)) {
			fooderMsgText.setText("");
			progressBar.setVisibility(View.GONE);
			convertView.setVisibility(View.VISIBLE);
		}else if (_s.equalsIgnoreCase(LOADCOMPLATENOMORE)) {
			fooderMsgText.setText("");
			progressBar.setVisibility(View.GONE);
			// INVISIBLE rather than GONE, so the footer still takes up its space in the list.
			convertView.setVisibility(View.INVISIBLE);
		}else if(_s.equalsIgnoreCase(LOADERR)){
			fooderMsgText.setText("");
			progressBar.setVisibility(View.GONE);
			convertView.setVisibility(View.VISIBLE);
		}else if(_s.equalsIgnoreCase(LOADING)){
			fooderMsgText.setText("");
			progressBar.setVisibility(View.VISIBLE);
			convertView.setVisibility(View.VISIBLE);
		}
	}
}
