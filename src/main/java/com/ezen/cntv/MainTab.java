/*
 * Launcher tab screen that builds one tab per entry of TabConstant.ConValue; each tab hosts its
 * activity and shows its icon. On creation it counts launches in shared preferences and sends the
 * first launch to the welcome page.
 */
package com.ezen.cntv;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;

import com.ezen.cntv.Constant.TabConstant;
import com.ezen.cntv.base.BaseActivity;


@SuppressLint("WorldReadableFiles")
public class MainTab extends TabActivity {

	private LayoutInflater layoutInflater;
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tab_main);

		// The "count" preference records how many times this screen has been created.
		preferences = getSharedPreferences("count", MODE_WORLD_READABLE);

		int count = preferences.getInt("count", 0);

		// first launch shows the welcome page
		if (count == 0) {
			Intent intent = new Intent(this, WelcomePage.class);

			startActivity(intent);

			finish();
		}

		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("count", ++count);
		editor.commit();

		init();

		// Registers this activity in the shared BaseActivity.activities list.
		BaseActivity.activities.add(MainTab.this);
	}

	private void init() {
		TabHost tabHost = getTabHost();
		layoutInflater = LayoutInflater.from(this);
		// Each tab takes its tag from textArray, and its icon and intent from the other arrays at
		// the same index.
		for (int i = 0, count = TabConstant.ConValue.tabClassArray.length; i < count; i++) {
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(TabConstant.ConValue.textArray[i])
					.setIndicator(getTabItemView(i)).setContent(getTabItemIntent(i));
			tabHost.addTab(tabSpec);
		}
		tabHost.setCurrentTab(0);
	}

	private View getTabItemView(int index) {
		View view = layoutInflater.inflate(R.layout.tab_item, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
		if (imageView != null) {
			imageView.setImageResource(TabConstant.ConValue.imgViewArray[index]);
		}
		return view;
	}

	private Intent getTabItemIntent(int index) {
		Intent intent = new Intent(this, TabConstant.ConValue.tabClassArray[index]);
		// Reorder-to-front brings an existing instance of the tab's activity forward instead of
		// starting another one.
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		return intent;
	}
}
