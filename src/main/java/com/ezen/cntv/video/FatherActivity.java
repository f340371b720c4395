/*
 * Shows the top-level video categories in a three-column grid and opens the subcategory page for a
 * tapped category. On the first resume with an empty grid, onResume copies the full category list
 * from the launching intent's "SETBEAN" extra into childBean. It then uses getLevel("30") to pick
 * the entries whose "fatherid" is "30" into fatherBean, the list the adapter displays. A tap reads
 * the category id that FatherVideoAdapter stored as the item view's tag. It filters childBean by
 * that id with getLevel and sends the matches to SecondVideoActivity.
 */
package com.ezen.cntv.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ezen.cntv.R;
import com.ezen.cntv.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 *@Title: FatherActivity.java
 *@Package com.ezen.cntv.video
 *@Description: 视频分类页面  classificationname
 */
public class FatherActivity extends BaseActivity {

	private FatherVideoAdapter videoAdapter;
	private GridView listView;
	/**
	 * Same list object the adapter was built on, so addAll followed by notifyDataSetChanged is
	 * what refreshes the grid.
	 */
	private List<Map<String, String>> fatherBean;
	/**
	 * Every category received from the launching intent; both the grid filter and the tap filter
	 * read it.
	 */
	private List<Map<String, String>> childBean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.second_video_page);
		listView = (GridView) findViewById(R.id.second_gridview);
		listView.setNumColumns(3);
		childBean = new ArrayList<Map<String,String>>();
		fatherBean = new ArrayList<Map<String,String>>();
		videoAdapter = new FatherVideoAdapter(FatherActivity.this,fatherBean,listView,getApplicationContext());
		listView.setAdapter(videoAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// view的tag为该分类的id，作为子分类的fatherid
				Intent intent = new Intent(getApplicationContext(),SecondVideoActivity.class);
				// The cast holds because getLevel returns an ArrayList.
				intent.putExtra("SETBEAN", (Serializable)getLevel((String)view.getTag()));
				// With this flag, an existing SecondVideoActivity is brought forward and gets the
				// list through its onNewIntent.
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
			}
		});
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Loads only while the grid is still empty, so later resumes do not append the same
		// categories again.
		if (listView.getChildCount()==0) {
			Bundle bundle = getIntent().getExtras();
			// Requires the launching intent to carry a collection of category maps under
			// "SETBEAN".
			childBean.addAll((Collection)bundle.get("SETBEAN"));
			
			
			fatherBean.addAll(getLevel("30"));
			videoAdapter.notifyDataSetChanged();
		}
		
	}
	/**
	 * 按fatherid筛选分类
	 *@Title: getLevel
	 *@param level
	 *@return
	 */
	private List<Map<String, String>> getLevel(String level){
		List<Map<String, String>> list = new ArrayList<Map<String,String>>();
		for (int i = 0; i < childBean.size(); i++) {
			// Every entry needs a "fatherid" value; trimming lets a padded id such as " 30 " match
			// "30".
			if (childBean.get(i).get("fatherid").trim().equals(level)) {
				list.add(childBean.get(i));
			}
		}
		
		
		return list;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		childBean.clear();
	}
}
