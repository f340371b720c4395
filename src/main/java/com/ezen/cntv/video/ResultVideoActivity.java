/*
 * Shows search results in a grid and starts playback for a tapped result. onCreate takes the
 * result list that SearchVideoActivity put under "data" and hands that same list to
 * ResultVideoAdapter. On a tap, the video list URL is built from the item's "newsclassification"
 * through CONNECT.getVideoListXML. The item map is also converted to a VideosBean by
 * MapToVideosBean, and both are sent to VideoPlayActivity. onResume refreshes the adapter each
 * time the page returns to the front.
 */
package com.ezen.cntv.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ezen.cntv.R;
import com.ezen.cntv.base.BaseActivity;
import com.ezen.cntv.base.CONNECT;
import com.ezen.cntv.bean.VideosBean;
import com.ezen.cntv.player.VideoPlayActivity;

import java.util.List;
import java.util.Map;

/**
 *@Title: ResultVideoActivity.java
 *@Package com.ezen.cntv.video
 *@Description: 搜索结果页面
 */
public class ResultVideoActivity extends BaseActivity {

	private ResultVideoAdapter videoAdapter;
	private List<Map<String, String>> userBean;
	public static Boolean isupdate = false;
	private GridView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result_video_page);

		// Unchecked cast; the extra must be a list of string maps, which SearchVideoActivity
		// supplies as an ArrayList.
		userBean = (List<Map<String, String>>) getIntent().getExtras().get(
		"data");

		listView = (GridView) findViewById(R.id.result_grid);
		videoAdapter = new ResultVideoAdapter(ResultVideoActivity.this,
				userBean, listView, ResultVideoActivity.this);
		listView.setAdapter(videoAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent intent = new Intent(getApplicationContext(),
						VideoPlayActivity.class);
				// Each result's "newsclassification" selects the video list the player loads, next
				// to the single bean for the tapped item.
				intent.putExtra("VideoListURL", CONNECT.getVideoListXML(userBean
						.get(position).get("newsclassification")));
				VideosBean bean = MapToVideosBean(userBean.get(position));
				intent.putExtra("VideoBean", bean);
				// Brings an existing VideoPlayActivity to the front instead of stacking a new one.
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
			}
		});

	}

	/**
	 * 返回VideosBean
	 * 
	 * @Title: MapToVideosBean
	 * @param _map
	 * @return
	 */
	private VideosBean MapToVideosBean(Map<String, String> _map) {
		// Creates the bean with all sixteen constructor arguments null, then copies each of the
		// sixteen map keys into the setter of the same name. These keys are the element names
		// SearchVideoActivity's loader parses, so a key absent from the map leaves that field
		// null.
		VideosBean bean = new VideosBean(null, null, null, null, null, null,
				null, null, null, null, null, null, null, null, null, null);
		bean.setId(_map.get("id"));
		bean.setNewstitle(_map.get("newstitle"));
		bean.setNewskeyword(_map.get("newskeyword"));
		bean.setNamephoto(_map.get("namephoto"));
		bean.setContenttype(_map.get("contenttype"));
		bean.setProcessstuts(_map.get("processstuts"));
		bean.setUpdatetime(_map.get("updatetime"));
		bean.setUuid(_map.get("uuid"));
		bean.setEditorname(_map.get("editorname"));
		bean.setEditotid(_map.get("editotid"));
		bean.setVideoId(_map.get("videoId"));
		bean.setNewsclassification(_map.get("newsclassification"));
		bean.setGuid(_map.get("guid"));
		bean.setPlayChannel(_map.get("playChannel"));
		bean.setUpdatedTime(_map.get("updatedTime"));
		bean.setStaticurl(_map.get("staticurl"));

		return bean;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the grid from userBean on every resume.
		videoAdapter.notifyDataSetChanged();
	}
}
