/*
 * Adapter that draws video titles in a horizontal list and highlights one row by position. Instead
 * of using convertView, getView reuses any previously inflated row that is not currently shown,
 * and inflates and records a new one only when every pooled row is on screen. The selected index
 * comes from setSelectItem, and callers then notify the adapter so rows redraw.
 */
package com.ezen.cntv.player;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ezen.cntv.R;
import com.ezen.cntv.widget.PageHudas;

import it.sephiroth.android.library.widget.HListView;

import java.util.List;
import java.util.Map;
import java.util.Vector;

public class VideoListAdapter extends ArrayAdapter<Map<String, String>> {

	private Vector<View> viewLists = new Vector<View>();

	/**
	 * Starts at 0, so the first row is highlighted until a caller sets another index.
	 */
	private int selectItem;

	public VideoListAdapter(Activity activity,
			List<Map<String, String>> imageAndTexts, HListView plist,
			Context context) {
		super(activity, 0, imageAndTexts);
	}
	
	public void setSelectItem(int select){
		selectItem = select;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Activity activity = (Activity) getContext();
		View view = getPoolView();
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.item_video_list, null);
			setPoolView(view);
		}
		if (position == selectItem) {
			view.setBackgroundResource(R.color.blue_sky);
		} else {
			view.setBackgroundResource(R.drawable.program_list_selector);
		}
		PageHudas titleTxt = (PageHudas) view.findViewById(R.id.video_list_txt);
		titleTxt.setText(getItem(position).get("newstitle").trim());
		return view;
	}

	/**
	 * Returns the first pooled row not currently shown, or null when all are visible or the pool
	 * is empty.
	 */
	private View getPoolView() {
		for (int i = 0; i < viewLists.size(); i++) {
			if (!viewLists.get(i).isShown()) {
				return viewLists.get(i);
			}
		}
		return null;
	}

	private void setPoolView(View view) {
		viewLists.add(view);
	}

	public void onDestroy() {
		if (viewLists != null) {
			viewLists.clear();
		}
	}
}
