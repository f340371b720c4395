/*
 * Plays a video and shows a paged, horizontal list of related videos beneath it. On first show,
 * onResume reads the Intent: a list URL starts paged list loading, a VideoBean presets the item to
 * play, and a staticurl first fetches a home XML item whose newsclassification gives the list URL.
 * Each list page is appended to listData. The first load builds a MediaPlayFragment for the preset
 * item or the first entry, and tapping an item rebuilds the player for it. thisPlayData is the
 * current item, used for playback, highlighting, favorites, history and sharing.
 */
package com.ezen.cntv.player;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.ixtato.player.entity.VideoInfo;
import cn.ixtato.player.fragment.MediaPlayFragment;

import com.ezen.cntv.R;
import com.ezen.cntv.base.CONNECT;
import com.ezen.cntv.base.IXMLLoader;
import com.ezen.cntv.base.XMLLoader;
import com.ezen.cntv.bean.VideosBean;
import com.ezen.cntv.database.VideoDataManager;
import com.ezen.cntv.widget.FooderView;
import com.ezen.umeng.share.UmengShareEngine;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoPlayActivity extends FragmentActivity {

	private HListView listView;
	
	private LinearLayout linearLayout;
	
	 private MediaPlayFragment mpFrag;


	/**
	 * The same list is passed to VideoListAdapter. Pages are appended to it and never replace it.
	 */
	private List<Map<String, String>> listData;

	private VideoListAdapter listAdapter;

	private FooderView fooderView;

	private XMLLoader listXMLLoader;
	
	private VideoInfo videoInfo;
	
	/**
	 * The current item as a tag-to-text map. It stays null until a preset or loaded item arrives.
	 */
	private Map<String, String> thisPlayData;
	
	/**
	 * Prefix of the list URL. The page number and ".xml" are appended per request, so page 2 asks
	 * for the prefix followed by "2.xml".
	 */
	private String xmlUrl = null; 
	
	/**
	 * Created on demand by startLoadHomeXML, and set back to null once its result arrives.
	 */
	private XMLLoader homeXMLLoader;

	/**
	 * List page number, starting at 1. A footer click after a page that reported more advances it.
	 */
	private int page = 1;
	
	private ProgressBar progressBar;

	private IXMLLoader homeXMLLoaderDelegate = new IXMLLoader() {

		@Override
		public void loadComplate(ArrayList<Map<String, String>> responses, Boolean isNextPage) {
			progressBar.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			// Only the first returned item is used. Its newsclassification selects the video list
			// URL, and loading that list then also builds the player.
			thisPlayData = responses.get(0);
			// Dropping the reference lets a later startLoadHomeXML build a new loader, and keeps
			// onDestroy from cancelling a finished load.
			homeXMLLoader = null;
			xmlUrl = CONNECT.getVideoListXML(thisPlayData.get("newsclassification"));
			startLoadXml();
		}

		@Override
		public void loadErr() {
			progressBar.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			// Without the home item there is nothing to play, so the screen closes.
			finish();
		}
	};
	
	private IXMLLoader listXMLLoaderDelegate = new IXMLLoader() {

		@Override
		public void loadErr() {
			loadDataErr();
		}

		@Override
		public void loadComplate(ArrayList<Map<String, String>> responses,
				Boolean isNextPage) {
			loadComplateData(responses, isNextPage);
		}
	};

	/**
	 * Tag names the list loader extracts from each item. The instance initializer at the end of
	 * the class fills them.
	 */
	private ArrayList<String> elements = new ArrayList<String>();

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_list_page);

		listView = (HListView) this.findViewById(R.id.video_list);
		listView.setDividerWidth(3);
		
		progressBar = (ProgressBar) this.findViewById(R.id.video_list_progress);
		progressBar.setVisibility(View.GONE);
		
		View view = this.getLayoutInflater().inflate(R.layout.fooder_view, null);
		fooderView = new FooderView(this, view);
		listView.addFooterView(fooderView.getConvertView());
		listData = new ArrayList<Map<String, String>>();
		listAdapter = new VideoListAdapter(this, listData, listView, this);
		listView.setAdapter(listAdapter);
		
		// After a page that reported more, a footer click requests the next page. After an error,
		// a click retries the same page. While a page is loading or when no pages remain, clicks
		// do nothing.
		fooderView.getConvertView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (fooderView.getStateNow().equalsIgnoreCase(
						FooderView.LOADCOMPLATE)) {
					page++;
					startLoadXml();
				}else if(fooderView.getStateNow().equalsIgnoreCase(
						FooderView.LOADERR)){
					startLoadXml();
				}
			}
		});
		
		listView.setOnItemClickListener(new it.sephiroth.android.library.widget.AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tapping an item makes it current and rebuilds the player for it.
				thisPlayData = listData.get(position);
				buildVideo();
			}
		});
		
		linearLayout = (LinearLayout) this.findViewById(R.id.video_play_area);
		ViewGroup.LayoutParams para;
		para = linearLayout.getLayoutParams();
		para.width = this.getWindowManager().getDefaultDisplay().getWidth();
		// The same 4:3 sizing as portrait in onConfigurationChanged: width * 240 / 320.
		para.height = this.getWindowManager().getDefaultDisplay().getWidth() * 240 / 320;
		linearLayout.setLayoutParams(para);
		
		// One VideoInfo serves every video. buildVideo changes only its detail URL before creating
		// each fragment.
		videoInfo = new VideoInfo();
		videoInfo.setFlag(100);
		videoInfo.setTitle("");
		videoInfo.setShared(true);
		videoInfo.setCollected(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Intent data is read only while the list has no child views laid out, as on the first
		// resume. A later resume with rows shown starts no new load.
		if(listView.getChildCount() <= 0){
			Bundle bundle = getIntent().getExtras();
			// 获取视频列表的连接，先判断是否为空，如果不为空才加载列表
			xmlUrl = (String) bundle.get("VideoListURL");
			if (null != xmlUrl) {
				startLoadXml();
			}
			// 获取视频首页列表 的VideoBean，如果不为空将其转换，进行相关的视频加载和数据加载
			VideosBean vbean = (VideosBean) bundle.get("VideoBean");
			// 判断是否为null
			if (null != vbean) {
				thisPlayData = beanToMap(vbean);
			}
			String staticurl = bundle.getString("staticurl");
			// The staticurl is joined to a fixed server prefix to fetch the home item. This path
			// runs independently of the other two extras.
			if (null != staticurl) {
				String str = "http://203.0.113.27:8080/"+ staticurl;
				startLoadHomeXML(str);
			}
		}
	}
	
	private void startLoadHomeXML(String url) {
		if (homeXMLLoader == null) {
			homeXMLLoader = new XMLLoader(this);
			// These are the list loader's names minus "staticurl", which loadComplateData copies
			// into a preset item from the first list entry.
			ArrayList<String> ele = new ArrayList<String>();
			ele.add("id");
			ele.add("newstitle");
			ele.add("newskeyword");
			ele.add("namephoto");
			ele.add("contenttype");
			ele.add("processstuts");
			ele.add("updatetime");
			ele.add("uuid");
			ele.add("editorname");
			ele.add("editotid");
			ele.add("videoId");
			ele.add("newsclassification");
			ele.add("guid");
			ele.add("playChannel");
			ele.add("updatedTime");
			homeXMLLoader.setElements(ele);
			homeXMLLoader.setTag("TBOXV");
			homeXMLLoader.setXmlLoaderDelegate(homeXMLLoaderDelegate);
		}
		// The progress bar replaces the list until the home delegate runs and swaps them back.
		homeXMLLoader.upLoad(url);
		progressBar.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	protected void startLoadXml() {
		// xmlUrl must already be set, either from the Intent or by the home delegate.
		listXMLLoader.upLoad(xmlUrl + page + ".xml");
		fooderView.setState(FooderView.LOADING);
	}

	public void loadDataErr() {
		// The error state lets a footer click retry the same page.
		fooderView.setState(FooderView.LOADERR);
	}
	
	public void loadComplateData(ArrayList<Map<String, String>> responses, Boolean isNextPage){
		// isNextPage decides whether the footer offers another page or shows that none remain.
		if (isNextPage){
			fooderView.setState(FooderView.LOADCOMPLATE);
		}else{
			fooderView.setState(FooderView.LOADCOMPLATENOMORE);
		}
		listData.addAll(responses);
		listAdapter.notifyDataSetChanged();
		// With no preset item, the first list entry plays. A preset item from VideoBean or the
		// home XML takes the first entry's "staticurl", which sharing needs, and is highlighted.
		// buildVideo runs only while no player is built, so a further page leaves playback alone.
		if (null == thisPlayData) {
			thisPlayData = listData.get(0);
		}else {
			thisPlayData.put("staticurl", listData.get(0).get("staticurl"));
			selectList(thisPlayData.get("id"));
		}
		if (mpFrag == null) {
			buildVideo();
		}
	}
	
	@SuppressWarnings("deprecation")
	private void buildVideo(){
		if (thisPlayData != null) {
			videoInfo.setDetailUrl(CONNECT.getVideoURL(thisPlayData.get("guid")));
			FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
			if (mpFrag != null) {
				mpFrag.onDestroy();
				mpFrag.onDestroyView();
				ft.remove(mpFrag);
			}
			mpFrag = MediaPlayFragment.newInstance(videoInfo);
			ft.add(R.id.video_play_area, mpFrag);
			// commitAllowingStateLoss lets this run from a load callback even after the activity's
			// state is saved, where commit would throw.
			ft.commitAllowingStateLoss();
			selectList(thisPlayData.get("id"));
			mpFrag.setOnShareListener(new MediaPlayFragment.OnShareListener() {
				
				@Override
				public void onShare(VideoInfo video) {
					setShare();
				}
			});
			
			mpFrag.setOnCollectListener(new MediaPlayFragment.OnCollectListener() {
				
				@Override
				public void onCollect(VideoInfo video) {
					// Stores the current item map, read at the moment of tapping, in favorites.
					VideoDataManager.getManager()
					.insertFavoritesVideo(
							VideoPlayActivity.this,
							thisPlayData);
				}
			});
			
			mpFrag.setOnPlayerListener(new MediaPlayFragment.OnPlayerListener() {
				
				@Override
				public void onPlayStart() {
				}
				
				@Override
				public void onPlayPauseChanged(boolean isPause) {
				}
				
				@Override
				public void onPlayError(int arg0, String msg) {
					Log.i("onPlayError", "err");
				}
				
				@Override
				public void onPlayComplete() {
				}
			});
			
			// Every build, including each tap on a list item, records the item in history.
			VideoDataManager.getManager().insertHistoryVideo(this, thisPlayData);
		}
	}
	
	/**
	 * Highlights the first row whose id matches, ignoring case. An id matching no row highlights
	 * row 0. With ids "7", "9", "12" and id "9", row 1 is chosen.
	 */
	private void selectList(String id){
		int select = 0;
		for (int i = 0; i < listData.size(); i++) {
			if (listData.get(i).get("id").equalsIgnoreCase(id)) {
				select = i;
				break;
			}
		}
		listAdapter.setSelectItem(select);
		listAdapter.notifyDataSetInvalidated();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		ViewGroup.LayoutParams para;
		// Portrait restores the 4:3 play area and shows the list.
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
	
	/**
	 * Copies the VideoBean into the same tag-keyed map shape the loaders produce, staticurl
	 * included, so a preset item behaves like a loaded one.
	 */
	private Map<String, String> beanToMap(VideosBean bean){
		Map<String, String> rtm = new HashMap<String, String>();
		rtm.put("id", bean.getId());
		rtm.put("newstitle", bean.getNewstitle());
		rtm.put("newskeyword", bean.getNewskeyword());
		rtm.put("namephoto", bean.getNamephoto());
		rtm.put("contenttype", bean.getContenttype());
		rtm.put("processstuts", bean.getProcessstuts());
		rtm.put("updatetime", bean.getUpdatetime());
		rtm.put("uuid", bean.getUuid());
		rtm.put("editorname", bean.getEditorname());
		rtm.put("editotid", bean.getEditotid());
		rtm.put("videoId", bean.getVideoId());
		rtm.put("newsclassification", bean.getNewsclassification());
		rtm.put("guid", bean.getGuid());
		rtm.put("playChannel", bean.getPlayChannel());
		rtm.put("updatedTime", bean.getUpdatedTime());
		rtm.put("staticurl", bean.getStaticurl());
		return rtm;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In landscape, the first Back press returns the player to portrait and is consumed; with
		// no player built yet it closes the screen. Menu opens sharing.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
					&& mpFrag != null) {
				mpFrag.setPortrait();
				return true;
			}
		} else if ((keyCode == KeyEvent.KEYCODE_MENU) && event.getRepeatCount() == 0) {
			// Menu is not consumed; after sharing opens, the key still goes to the default
			// handling.
			setShare();
		} else if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any home or list load still pending so its delegate does not run after
		// destruction.
		if (homeXMLLoader != null) {
			homeXMLLoader.cancel();
		}
		listXMLLoader.cancel();
		mpFrag = null;
	}
	
	/**
	 * 分享
	 */
	private void setShare() {
		// The share link needs "staticurl" and "uuid" on the current item, so nothing is shared
		// before an item and its list are loaded. A missing "namephoto" is shared as an empty
		// image URL.
		if (thisPlayData == null || thisPlayData.get("staticurl") == null) {
			return;
		}
		String imgurl = thisPlayData.get("namephoto");
		// For staticurl "a/b" and uuid "x1", the link is the server prefix followed by
		// "a/b/x1.html".
		String url = thisPlayData.get("staticurl").trim();
		String id = thisPlayData.get("uuid").trim();
		String content = "http://203.0.113.27:8080/" + url + "/"  + id + ".html";
		if(imgurl == null) {
			imgurl = "";
		}
		UmengShareEngine share = new UmengShareEngine("Mongol Cntv Video", imgurl,
				content, this);
		share.addWXPlatform();
		share.openSharePage();
	}

	{
		// Runs when the activity object is constructed, before onCreate, so listXMLLoader already
		// exists for onResume and onDestroy. elements is declared earlier in the class, so it is
		// initialized before this block adds to it.
		elements.add("id");
		elements.add("newstitle");
		elements.add("newskeyword");
		elements.add("namephoto");
		elements.add("contenttype");
		elements.add("processstuts");
		elements.add("updatetime");
		elements.add("uuid");
		elements.add("editorname");
		elements.add("editotid");
		elements.add("videoId");
		elements.add("newsclassification");
		elements.add("guid");
		elements.add("playChannel");
		elements.add("updatedTime");
		elements.add("staticurl");

		listXMLLoader = new XMLLoader(VideoPlayActivity.this);
		listXMLLoader.setElements(elements);
		listXMLLoader.setTag("TBOXV");
		listXMLLoader.setXmlLoaderDelegate(listXMLLoaderDelegate);
	}
}
