/*
 * Screen that shows online video items: one feed is requested, split into banner entries and grid
 * entries, and shown in an auto-scrolling pager and a grid. A live block shows a still image and
 * the current program title, and opens the live player when tapped. onCreate wires the views, both
 * adapters and both loaders; onResume requests the feed only while adList is empty, restarts
 * scrolling, and either shows the known program title or requests it. onPause stops scrolling and
 * cancels the feed request. Results arrive through two IXMLLoader delegates that refill the shared
 * lists and set the title text.
 */
package com.ezen.cntv.videoline;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.ixtato.player.entity.VideoInfo;

import com.ezen.cntv.R;
import com.ezen.cntv.base.BaseActivity;
import com.ezen.cntv.base.CONNECT;
import com.ezen.cntv.base.IXMLLoader;
import com.ezen.cntv.base.NetBase;
import com.ezen.cntv.base.XMLLoader;
import com.ezen.cntv.player.MediaPlayActivity;
import com.ezen.cntv.player.VideoPlayActivity;
import com.ezen.cntv.ui.ToastBar;
import com.ezen.cntv.utils.ImgUrlStringUtils;
import com.ezen.cntv.widget.AutoScrollViewPager;
import com.ezen.cntv.widget.PageHudas;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.update.UmengUpdateAgent;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OnLineVidoActivity extends BaseActivity {
	private AutoScrollViewPager viewFlow;
	private GridView gridView;
	private ImageView liveImage;
	private PageHudas liveTxt;
	private LinearLayout liveLayout;
	private ProgressBar progressBar;

	private GridAdapter gridAdapter;

	private AdOnlineVideoAdapter topAdapter;

	/**
	 * adList holds the whole feed; topList and gridList hold its split, and the adapters keep
	 * references to those two, so buildList changes them in place instead of replacing them.
	 */
	private List<Map<String, String>> adList = new ArrayList<Map<String, String>>();
	private List<Map<String, String>> topList = new ArrayList<Map<String, String>>();
	private List<Map<String, String>> gridList = new ArrayList<Map<String, String>>();

	private XMLLoader adXMLLoader;

	private DisplayImageOptions options;

	private CirclePageIndicator mIndicator;

	private ProgramXMLLoader xmlLoader = new ProgramXMLLoader();

	private VideoInfo videoInfo;

	/**
	 * Receives the feed; on error only the progress bar is hidden and adList stays empty, so the
	 * next onResume requests it again.
	 */
	private IXMLLoader XMLLoaderDelegate = new IXMLLoader() {

		@Override
		public void loadErr() {
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public void loadComplate(ArrayList<Map<String, String>> responses, Boolean isNextPage) {
			// The new response replaces the old feed completely before it is split again.
			adList.clear();
			adList.addAll(responses);
			buildList();

			progressBar.setVisibility(View.GONE);
		}
	};

	/**
	 * Receives the program list; the responses argument is ignored and the current title is read
	 * back from xmlLoader.
	 */
	private IXMLLoader titleXMLLoaderDelegate = new IXMLLoader() {

		@Override
		public void loadErr() {
		}

		@Override
		public void loadComplate(ArrayList<Map<String, String>> responses, Boolean isNextPage) {
			// If parsing fails the title stays empty and only the live label is shown.
			String _programName = "";

			try {
				_programName = xmlLoader.getProgramTitleNow();
			} catch (ParseException e) {
				e.printStackTrace();
			}

			liveTxt.setText(getResources().getString(R.string.live_str) + "\r\n"
					+ ImgUrlStringUtils.trimStr(_programName.trim()));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tab_online_video);

		NetBase.CONFIG_IMG_LOADER(this);

		viewFlow = (AutoScrollViewPager) findViewById(R.id.online_video_ViewFlow);

		gridView = (GridView) findViewById(R.id.live_page_grid);
		progressBar = (ProgressBar) findViewById(R.id.tab_online_progress);
		liveImage = (ImageView) findViewById(R.id.tab_online_live_img);
		liveTxt = (PageHudas) findViewById(R.id.tab_online_live_txt);
		liveLayout = (LinearLayout) findViewById(R.id.tab_online_live_layout);

		adXMLLoader = new XMLLoader(this);

		// Fields read from each feed item: the adapters use newssummary, namephoto and newsurl,
		// and buildList uses newsclassification.
		ArrayList<String> elements = new ArrayList<String>();
		elements.add("newssummary");
		elements.add("namephoto");
		elements.add("newsclassification");
		elements.add("id");
		elements.add("newsurl");
		elements.add("updatetime");
		elements.add("editorname");
		elements.add("updatetime");

		adXMLLoader.setElements(elements);
		adXMLLoader.setTag("CTNP");
		adXMLLoader.setXmlLoaderDelegate(XMLLoaderDelegate);

		// Both adapters are bound to the list objects that buildList refills.
		topAdapter = new AdOnlineVideoAdapter(topList, getLayoutInflater(), this);
		gridAdapter = new GridAdapter(this, gridList, gridView, this);

		viewFlow.setAdapter(topAdapter);
		gridView.setAdapter(gridAdapter);

		int _w = getWindowManager().getDefaultDisplay().getWidth();
		// The banner keeps a 640:256 ratio; a 720 pixel wide screen gives a height of 288.
		int _h = (int) (_w / 640.0 * 256.0);

		topAdapter.setImageWidth(_w);
		topAdapter.setImageHeight(_h);

		mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		mIndicator.setViewPager(viewFlow);

		// Pages advance every 3000 ms, with the scroll animation slowed by a factor of 3.
		viewFlow.setInterval(3000);
		viewFlow.setScrollDurationFactor(3);

		// The live still uses no memory or disk cache, so each onResume fetches it again.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ad_cache)
				.showImageForEmptyUri(R.drawable.ad_cache)
				.showImageOnFail(R.drawable.ad_cache).cacheInMemory(false)
				.cacheOnDisc(false).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		options.getHandler();

		xmlLoader.setXmlLoaderDelegate(titleXMLLoaderDelegate);

		UmengUpdateAgent.update(this);

		liveLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				gotoLivePlayer();
			}
		});

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tag is the item map set in GridAdapter.getView; Math.max keeps the index at
				// zero or above, so an empty url gives "" instead of throwing.
				String _staticUrl = ((Map<String, String>) view.getTag()).get("newsurl");
				String _gotoStr = _staticUrl.substring(Math.max(_staticUrl.length() - 1, 0));

				// Only urls ending in 3 open the player; other grid items do nothing on tap.
				if (_gotoStr.equalsIgnoreCase("3")) {
					Intent intentVideo = new Intent(OnLineVidoActivity.this, VideoPlayActivity.class);
					intentVideo.putExtra("staticurl", _staticUrl);
					intentVideo.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intentVideo);
				}
			}

		});

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Re-enables banner taps after returning from the screen a tap opened.
		topAdapter.set_isClick(false);

		// Once a load succeeds, later resumes do not request the feed again.
		if (adList.size() == 0) {
			// 加载网络数据
			startLoad();
		}

		// Scrolling restarts only when pages exist; on the first load buildList starts it instead.
		if (viewFlow.getChildCount() > 0){
			viewFlow.startAutoScroll();
		}
		
		NetBase.CONFIG_IMG_LOADER(this);
		ImageLoader.getInstance().displayImage(CONNECT.getLiveImage(), liveImage, options);

		String _programName = "";

		try {
			_programName = xmlLoader.getProgramTitleNow();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// An empty title means none is known yet, so the program list is requested and
		// titleXMLLoaderDelegate fills in the text when it arrives.
		if (_programName.equalsIgnoreCase("")) {
			// 加载直播节目信息
			xmlLoader.upLoad(CONNECT.getProgramXMLNow());

		} else {
			liveTxt.setText(getResources().getString(R.string.live_str) + "\r\n"
					+ ImgUrlStringUtils.trimStr(_programName.trim()));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		viewFlow.stopAutoScroll();
		// If the feed had not arrived yet, adList is still empty and the next onResume requests it
		// again.
		adXMLLoader.cancel();
	}

	// 启动加载数据
	private void startLoad() {
		// Any running feed request is cancelled before a new one starts.
		adXMLLoader.cancel();
		adXMLLoader.upLoad(CONNECT.getAdTop());
		progressBar.setVisibility(View.VISIBLE);

	}

	private void buildList() {
		topList.clear();
		gridList.clear();

		// Items with classification "31" go to the banner and every other item goes to the grid;
		// each item must have "newsclassification", since trim is called on it.
		for (int i = 0; i < adList.size(); i++) {
			if (adList.get(i).get("newsclassification").trim().equalsIgnoreCase("31")) {
				topList.add(adList.get(i));
			} else {
				gridList.add(adList.get(i));
			}
		}

		topAdapter.notifyDataSetChanged();
		gridAdapter.notifyDataSetChanged();

		// Scrolling starts here because onResume skips it while the pager has no pages.
		viewFlow.startAutoScroll();
	}

	private void gotoLivePlayer() {
		Intent systemPlayIntent = new Intent(this, MediaPlayActivity.class);
		videoInfo = new VideoInfo();

		videoInfo.setFlag(101);
		videoInfo.setDetailUrl(CONNECT.getLiveURL());
		videoInfo.setTitle("NMTV");
		// The live player receives its settings as a VideoInfo extra keyed by the class name.
		systemPlayIntent.putExtra(VideoInfo.class.getName(), videoInfo);
		startActivity(systemPlayIntent);

		overridePendingTransition(R.anim.push_right_in, R.anim.push_stay);
	}

	/** 两次返回键退出程序 */
	private long exitTime = 0;

	@Override
	public void onBackPressed() {
		// The first press shows a toast and records the time; a press within 2000 ms of it exits.
		// Example: presses at t and t + 1500 exit, while a second press at t + 2500 only shows the
		// toast again.
		if (System.currentTimeMillis() - exitTime > 2000) {
			View toastRoot = getLayoutInflater().inflate(R.layout.toast_bar, null);
			ToastBar tip = new ToastBar(this);

			tip.showToast(toastRoot, getResources().getString(R.string.exit_app));

			exitTime = System.currentTimeMillis();
		} else {
			super.onBackPressed();
			BaseActivity.ExitApp();
		}
	}
}
