/*
 * Shows the subcategories of one category in a grid. A tap opens VideoPlayActivity with the video
 * list URL for that subcategory's id. A long press saves the subcategory through
 * VideoDataManager.insertVideoType and returns to MainTab. The list arrives in the "SETBEAN" extra
 * from FatherActivity, which uses FLAG_ACTIVITY_REORDER_TO_FRONT. An existing instance therefore
 * gets each new list through onNewIntent, which stores the intent so that onResume reads the new
 * extra.
 */
package com.ezen.cntv.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ezen.cntv.MainTab;
import com.ezen.cntv.R;
import com.ezen.cntv.base.BaseActivity;
import com.ezen.cntv.base.CONNECT;
import com.ezen.cntv.database.VideoDataManager;
import com.ezen.cntv.player.VideoPlayActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *@Title: SecondVideoActivity.java
 *@Package com.ezen.cntv.video
 *@Description: 视频子类页面
 */
public class SecondVideoActivity extends BaseActivity {
	private SecondVideoAdapter videoAdapter;
	private GridView listView;
	private List<Map<String, String>> childBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.second_video_page);
		listView = (GridView) findViewById(R.id.second_gridview);
		// Backing list of the adapter; onResume refills this same object instead of replacing it.
		childBean = new ArrayList<Map<String,String>>(); 
		videoAdapter = new SecondVideoAdapter(SecondVideoActivity.this, childBean,listView, getApplicationContext());
		listView.setAdapter(videoAdapter);
		listView.setLongClickable(true);
		// 短按事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(getApplicationContext(), VideoPlayActivity.class);
						
						intent.putExtra("VideoListURL", CONNECT.getVideoListXML(childBean.get(position).get("id")));
						intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						startActivity(intent);
					}
				});
		// 长按事件
				listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
						// Long press stores the whole subcategory map, then brings MainTab to the
						// front.
						VideoDataManager.getManager().insertVideoType(SecondVideoActivity.this,childBean.get(position));
						Intent intent = new Intent(getApplicationContext(), MainTab.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						startActivity(intent);
						// Returning true consumes the long press, so the short-click listener does
						// not also fire.
						return true;
					}
				});
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Read on every resume, so a list delivered through onNewIntent is picked up here; the
		// intent must carry extras.
		List<Map<String, String>> childsList = (List<Map<String, String>>)getIntent().getExtras().get("SETBEAN");
		if (childsList!=null) {
			childBean.clear();
			childBean.addAll(childsList);
			childsList.clear();
			videoAdapter.notifyDataSetChanged();
		}
	}

	 @Override
     protected void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
            // 必须要调用这句
            setIntent(intent);// 必须要保存下来
     }
	 @Override
	 protected void onDestroy() {
		 super.onDestroy();
		 // Empties the shared list when the activity is destroyed.
		 childBean.clear();
	 }
}
