/*
 * Supplies the rows of a horizontal program list. Each row shows an item's "showTime" and its
 * trimmed "title", with every colon in that text replaced by a separator character. The row at
 * selectItem gets a solid colour background and the others get a selector drawable. Row views come
 * from a pool, which reuses one not on screen before a new one is inflated.
 */
package com.ezen.cntv.videoline;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ezen.cntv.R;
import com.ezen.cntv.utils.ImgUrlStringUtils;
import com.ezen.cntv.widget.PageHudas;

import it.sephiroth.android.library.widget.HListView;

import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ProgramListAdapter extends ArrayAdapter<Map<String, String>> {

	/**
	 * Index of the highlighted row, 0 by default; the setter does not refresh the list, so the
	 * change shows only after the rows are drawn again.
	 */
	private int selectItem = 0;

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	public ProgramListAdapter(Activity activity, List<Map<String, String>> imageAndTexts, HListView listView,
			Context context) {

		super(activity, 0, imageAndTexts);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The context is the Activity passed to the constructor.
		Activity activity = (Activity) getContext();
		View view = getPoolView();

		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.item_program, null);
			setPoolView(view);
		}

		PageHudas titleTxt = (PageHudas) view.findViewById(R.id.item_program_txt);

		Map<String, String> titleData = getItem(position);

		// Every colon is replaced below, including the one inside a time such as 20:00.
		String _str = titleData.get("showTime") + "  " + ImgUrlStringUtils.trimStr(titleData.get("title"));

		titleTxt.setText(_str.replace(":", " \ue238 "));

		// Both branches set a background, because a pooled view may still carry the highlight from
		// an earlier position.
		if (position == selectItem) {
			view.setBackgroundResource(R.color.blue_sky);
		} else {
			view.setBackgroundResource(R.drawable.program_list_selector);
		}

		return view;
	}

	/**
	 * Every row view inflated so far; it only grows, and getPoolView scans it for one not on
	 * screen.
	 */
	private Vector<View> viewList = new Vector<View>();

	// Returns a pooled item view that is not currently shown, or null
	private View getPoolView() {
		for (int i = 0; i < viewList.size(); i++) {
			if (!viewList.get(i).isShown()) {
				return viewList.get(i);
			}
		}

		return null;
	}

	private void setPoolView(View view) {
		viewList.add(view);
	}
}
