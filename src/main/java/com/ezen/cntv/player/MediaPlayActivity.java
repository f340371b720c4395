/*
 * Shows a video player above a horizontal program list. onCreate reads a VideoInfo from the
 * launching Intent, adds a MediaPlayFragment for it to the play area, and sizes that area to a 4:3
 * box across the screen width. Each onResume asks ProgramXMLLoader to load the current program
 * XML. Its delegate fills the shared programData list behind the adapter, then scrolls to and
 * highlights the row the loader reports. Rotation switches between the portrait 4:3 box with the
 * list shown and a full-screen landscape player with the list hidden.
 */
package com.ezen.cntv.player;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.ixtato.player.entity.VideoInfo;
import cn.ixtato.player.fragment.MediaPlayFragment;

import com.ezen.cntv.R;
import com.ezen.cntv.base.CONNECT;
import com.ezen.cntv.base.IXMLLoader;
import com.ezen.cntv.videoline.ProgramListAdapter;
import com.ezen.cntv.videoline.ProgramXMLLoader;
import com.ezen.cntv.widget.FooderView;

import it.sephiroth.android.library.widget.HListView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MediaPlayActivity extends FragmentActivity {

	protected LinearLayout linearLayout;

	private HListView listView;

	private VideoInfo videoInfo;

	private MediaPlayFragment mpFrag;

	private ProgramListAdapter adapter;

	private FooderView fooderView;

	private ProgramXMLLoader xmlLoader = new ProgramXMLLoader();

	/**
	 * The same list object is handed to ProgramListAdapter in onCreate, so loads clear and refill
	 * it in place rather than assigning a new list.
	 */
	private List<Map<String, String>> programData = new ArrayList<Map<String, String>>();

	private IXMLLoader xmlLoaderDelegate = new IXMLLoader() {

		@Override
		public void loadComplate(ArrayList<Map<String, String>> responses,
				Boolean isNextPage) {
			// The footer ends in the no-more state after both success and failure, because this
			// screen requests no further pages.
			fooderView.setState(FooderView.LOADCOMPLATENOMORE);
			programData.clear();
			programData.addAll(responses);
			adapter.notifyDataSetChanged();
			// If getProgramTitleRow throws ParseException, the selection falls back to row 0, the
			// first program.
			int programRow = 0;
			try {
				programRow = xmlLoader.getProgramTitleRow();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Scrolls to the row and marks it selected. notifyDataSetInvalidated makes the list
			// redraw its rows so the new highlight appears.
			listView.setSelection(programRow);
			adapter.setSelectItem(programRow);
			adapter.notifyDataSetInvalidated();
		}

		@Override
		public void loadErr() {
			fooderView.setState(FooderView.LOADCOMPLATENOMORE);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_play_layout);
		linearLayout = (LinearLayout) this.findViewById(R.id.ll_play_area);

		listView = (HListView) this.findViewById(R.id.media_play_list);
		View view = this.getLayoutInflater().inflate(R.layout.fooder_view, null);
		fooderView = new FooderView(this, view);
		listView.addFooterView(fooderView.getConvertView());
		// The delegate must be set before the first load, which onResume starts.
		xmlLoader.setXmlLoaderDelegate(xmlLoaderDelegate);
		adapter = new ProgramListAdapter(this, programData, listView, this);
		listView.setAdapter(adapter);
		listView.setDividerWidth(3);
		videoInfo = (VideoInfo) getIntent().getSerializableExtra(
				VideoInfo.class.getName());
		if (videoInfo == null) {
			playError();
		} else {
			FragmentTransaction ft = this.getSupportFragmentManager()
					.beginTransaction();
			mpFrag = MediaPlayFragment.newInstance(videoInfo);
			ft.add(R.id.ll_play_area, mpFrag);
			ft.commit();
			ViewGroup.LayoutParams para;
			para = linearLayout.getLayoutParams();
			// Height is width * 240 / 320 in integer math, a 4:3 box. A 1080-pixel-wide display
			// gives 810.
			para.width = this.getWindowManager().getDefaultDisplay().getWidth();
			para.height = this.getWindowManager().getDefaultDisplay().getWidth() * 240 / 320;
			linearLayout.setLayoutParams(para);
		}
	}

	private void playError() {

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		ViewGroup.LayoutParams para;
		// Portrait repeats the onCreate sizing and shows the list again.
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			listView.setVisibility(View.VISIBLE);
			para = linearLayout.getLayoutParams();
			para.width = this.getWindowManager().getDefaultDisplay().getWidth();
			para.height = this.getWindowManager().getDefaultDisplay().getWidth() * 240 / 320;
			linearLayout.setLayoutParams(para);
		}
		// Landscape gives the player the whole display and hides the list.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			para = linearLayout.getLayoutParams();
			para.width = this.getWindowManager().getDefaultDisplay().getWidth();
			para.height = this.getWindowManager().getDefaultDisplay().getHeight();
			linearLayout.setLayoutParams(para);
			listView.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In landscape, Back is consumed to return the player to portrait instead of leaving. In
		// portrait, it finishes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				mpFrag.setPortrait();
				return true;
			} else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A load starts on every resume, and loadComplate replaces programData with the loaded
		// list, so each row shows once.
		startLoadProgramXML();
	}

	/**
	 * The footer shows loading until the delegate sets its final state.
	 */
	private void startLoadProgramXML() {
		xmlLoader.upLoad(CONNECT.getProgramXMLNow());
		fooderView.setState(FooderView.LOADING);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
