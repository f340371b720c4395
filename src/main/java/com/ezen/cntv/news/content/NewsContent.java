/*
 * Shows one news article. On creation it reads the item map passed in the launching intent, builds
 * an XML address from its staticurl and uuid, and asks XMLLoader to fetch the picture records
 * while a progress bar spins. The loader calls back into xmlLoaderDelegate, which copies the
 * records into contentData, the list the grid adapter also holds, and fills the body, title and
 * editor/time texts. Tapping a grid cell opens ImagePagerActivity on that picture, the share
 * button passes the article's page and photo addresses to the share engine, and the refresh image
 * retries a failed load.
 */
package com.ezen.cntv.news.content;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ezen.cntv.R;
import com.ezen.cntv.base.BaseActivity;
import com.ezen.cntv.base.IXMLLoader;
import com.ezen.cntv.base.XMLLoader;
import com.ezen.cntv.widget.PageHudas;
import com.ezen.umeng.share.UmengShareEngine;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsContent extends BaseActivity {
	private String LoadUrl;
	private GridView listView;
	private XMLLoader xmlLoader;
	private NewsGridviewItemAdapter adapter;
	private PageHudas mainTxt;
	private PageHudas resumeTxt;
	private PageHudas titleTxt;
	/**
	 * Intent extra keyed itemData. staticurl, uuid, newstitlelet, updatetime and editorname are
	 * each dereferenced with trim, so all must be present; namephoto may be absent.
	 */
	private HashMap<String, String> itemData;
	private ProgressBar progressBar;
	/**
	 * This is the same list instance the adapter holds, so it is refilled in place and then
	 * followed by notifyDataSetChanged rather than being replaced.
	 */
	private List<Map<String, String>> contentData = new ArrayList<Map<String, String>>();
	private IXMLLoader xmlLoaderDelegate = new IXMLLoader() {

		@Override
		public void loadComplate(ArrayList<Map<String, String>> responses,
				Boolean isNextPage) {
			progressBar.setVisibility(View.GONE);
			refresh_img.setVisibility(View.GONE);
			String txt = xmlLoader.getNewsTxt();
			contentData.clear();
			contentData.addAll(responses);
			mainTxt.setText(txt);

			adapter.notifyDataSetChanged();
			titleTxt.setText(itemData.get("newstitlelet").trim());

			// Takes the first eight characters of updatetime, so a shorter value throws, and
			// inserts underscores: 12345678 becomes 1234_5678, then 1234_56_78, because the second
			// insert index already counts the first underscore.
			String time_txt_ = itemData.get("updatetime").trim().substring(0, 8);
			StringBuffer uptime_txt = new StringBuffer(time_txt_);
			uptime_txt.insert(4, "_");
			uptime_txt.insert(7, "_");
			resumeTxt.setText(itemData.get("editorname").trim() + "" + uptime_txt);
		}

		@Override
		public void loadErr() {
			progressBar.setVisibility(View.GONE);
			refresh_img.setVisibility(View.VISIBLE);
		}
	};
	private ImageView refresh_img;
	private ArrayList<String> listElements = new ArrayList<String>();

	private ImageButton shareNewsBtn;

	public NewsContent() {
		listElements.add("");
		listElements.add("picalbumuuid");
		listElements.add("picname");
		listElements.add("pictext");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_read_main);
		xmlLoader = new XMLLoader(this);
		xmlLoader.setElements(listElements);
		xmlLoader.setTag("pojo.PicalbumPic");
		xmlLoader.setXmlLoaderDelegate(xmlLoaderDelegate);
		listView = (GridView) findViewById(R.id.news_grid);
		progressBar = (ProgressBar) findViewById(R.id.news_read_progress);
		adapter = new NewsGridviewItemAdapter(this, contentData,listView,this);
		listView.setAdapter(adapter);
		mainTxt = (PageHudas) findViewById(R.id.news_main_txt);
		titleTxt = (PageHudas) findViewById(R.id.news_main_title);
		resumeTxt = (PageHudas) findViewById(R.id.news_main_resume);
		refresh_img = (ImageView) findViewById(R.id.refresh_imgView);
		shareNewsBtn = (ImageButton) findViewById(R.id.share_news_btn);

		shareNewsBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String _imgUrl = itemData.get("namephoto");

				String _staticUrl = itemData.get("staticurl").trim();

				String uuid = itemData.get("uuid").trim();
				String _newsContentUrl = "http://203.0.113.10:8080/" + _staticUrl
						+ "/" + uuid + ".html";
				// A missing namephoto yields an empty image address; otherwise the relative path
				// gets the same server prefix as the .html page address above.
				if (_imgUrl == null) {
					_imgUrl = "";
				}else{
					_imgUrl="http://203.0.113.10:8080/"+_imgUrl;
				}
				UmengShareEngine engine = new UmengShareEngine("Sample Media Feed",
						_imgUrl, _newsContentUrl, NewsContent.this);
				engine.addWXPlatform();
				engine.openSharePage();
			}
		});

		refresh_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				refresh_img.setVisibility(View.GONE);
				startUpload();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				startImagePagerActivity(position);
			}
		});
		// Read after the listeners are set but before startUpload, which needs the LoadUrl built
		// from it.
		itemData = (HashMap<String, String>) getIntent().getExtras()
				.getSerializable("itemData");
		String StaticUrl = itemData.get("staticurl").trim();
		String UUid = itemData.get("uuid").trim();
		LoadUrl = "http://203.0.113.10:8080/" + StaticUrl + "/" + UUid
				+ ".xml";
		startUpload();
	}
	

	/**
	 * 跳转查看大图
	 */
	private void startImagePagerActivity(int position) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// contentData is an ArrayList, so the Serializable cast holds and the pager receives the
		// whole record list plus the tapped index.
		intent.putExtra("", (Serializable) contentData);
		intent.putExtra("", position);
		intent.setClass(this, ImagePagerActivity.class);
		startActivityForResult(intent, 10);
	}

	private void startUpload() {
		// The progress bar stays visible until the delegate's loadComplate or loadErr hides it.
		xmlLoader.upLoad(LoadUrl);
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared record list and shuts down the ImageLoader singleton, which must be
		// initialized again before any later display call.
		if (contentData != null) {
			contentData.clear();
		}
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	

}
