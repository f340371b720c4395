/*
 * Adapts categories to the navigation strip: the row at selectedPosition is drawn on white, the
 * rest get a selector, and each classificationname is shown in a NewsTitleHuds. Views come from a
 * pool shared across positions rather than from convertView.
 */
package com.ezen.cntv.news;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ezen.cntv.R;

import it.sephiroth.android.library.widget.HListView;

import java.util.List;
import java.util.Map;
import java.util.Vector;

public class NewsTitleAdapter extends ArrayAdapter<Map<String, String>> {
	/**
	 * Starts at 0, so the first category is highlighted until NewsActivity calls setSelectId.
	 */
	private int selectedPosition;
	public NewsTitleAdapter(Activity context, List<Map<String, String>> imageAndTexts,
			HListView listView, Context _context) {
		super(context, 0, imageAndTexts);

	}
	
	private Vector<View> viewList = new Vector<View>();

	/**
	 * Only stores the position; the caller must invalidate the data set to repaint.
	 */
	public void setSelectId(int _p) {
		selectedPosition = _p;
	}
	
	public boolean hasStableIds() {
		return true;
	}
	
	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Activity activity = (Activity) getContext();
		View _thisView = getPoolView();
		if (_thisView == null) {
			_thisView = activity.getLayoutInflater().inflate(R.layout.item_navigation, null);
			setPoolView(_thisView);
		}

		if (position == selectedPosition) {
			_thisView.setBackgroundResource(R.color.white);
		} else {
			_thisView.setBackgroundResource(R.drawable.news_title_selector);
		}

		NewsTitleHuds txt = (NewsTitleHuds) _thisView.findViewById(R.id.item_navigation_text);
		String _txt = getItem(position).get("classificationname");
		// Each 'm' in the trimmed name becomes a line break: "AmB" shows as two lines, A then B.
		_txt = _txt.trim().replace("m","\r\n");
		txt.setText(_txt);

		return _thisView;
	}
	
	// Reuses a pooled view that no list holds: a held view has a parent even before it is shown
	private View getPoolView() {
		View _thisView = null;
		for (int i = 0; i < viewList.size(); i++) {
			if (viewList.get(i).getParent() == null) {
				_thisView = viewList.get(i);
				break;
			}
		}

		return _thisView;
	}

	private void setPoolView(View _v) {
		viewList.add(_v);
	}
	
}
