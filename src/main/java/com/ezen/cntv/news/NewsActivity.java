/*
 * Shows news as two horizontal lists: a category strip filled by its own XMLLoader, and an article
 * list loaded by NetBase using getElements, getTag, getListView and the URL set through
 * set_xmlUrl. onResume starts each load only while that list is empty. Tapping a category switches
 * the article URL and reloads the list. Tapping an article opens NewsContent, and back must be
 * pressed twice within two seconds to exit.
 */
package com.ezen.cntv.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ezen.cntv.R;
import com.ezen.cntv.base.BaseActivity;
import com.ezen.cntv.base.CONNECT;
import com.ezen.cntv.base.IXMLLoader;
import com.ezen.cntv.base.NetBase;
import com.ezen.cntv.base.XMLLoader;
import com.ezen.cntv.news.content.NewsContent;
import com.ezen.cntv.ui.ToastBar;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 新闻Activity
 */
@SuppressLint("ResourceAsColor")
public class NewsActivity extends NetBase implements AdapterView.OnItemClickListener {
	private String newsXMLTag = "TBOX";
	private NewsListAdapter listAdapter;
	private NewsTitleAdapter titleAdapter;
	private List<Map<String, String>> listListData;
	private List<Map<String, String>> titleListData;
	private HListView listView;
	private HListView titleListView;
	private XMLLoader titleXMLLoader;
	/**
	 * Category results replace the strip's data instead of appending; errors are ignored, so the
	 * strip stays empty and onResume retries on the next resume.
	 */
	private IXMLLoader titleXMLLoaderDelegate = new IXMLLoader() {
		public void loadComplate(ArrayList<Map<String, String>> responses, Boolean isNextPage) {
			titleListData.clear();
			titleListData.addAll(responses);
			titleAdapter.notifyDataSetChanged();
		}
		public void loadErr() { }
	};
	/**
	 * Time of the last back press that showed the exit prompt; starting at 0 means the first press
	 * always prompts.
	 */
	private long exitTime = 0;
	/**
	 * Element names NetBase's loader reads for each news item; each parsed row is a map keyed by
	 * them, and NewsListAdapter reads newstitlelet and namephoto from it.
	 */
	private ArrayList<String> listElements = new ArrayList<String>();
	public NewsActivity() {
		
		listElements.add("newstitle");
		listElements.add("newstitlelet");
		listElements.add("namephoto");
		listElements.add("updatetime");
		listElements.add("editorname");
		listElements.add("newsclassification");
		listElements.add("staticurl");
		listElements.add("uuid");
		this.set_xmlUrl(CONNECT.getNewsXml("25"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_news);
		// 导航
		titleListData = new ArrayList<Map<String, String>>();
		titleListView = (HListView) findViewById(R.id.news_title_view);
		titleListView.setHeaderDividersEnabled(true);
		titleListView.setFooterDividersEnabled(true);
		titleAdapter = new NewsTitleAdapter(NewsActivity.this,titleListData, titleListView,this);
		titleListView.setOnItemClickListener(this);
		titleListView.setAdapter(titleAdapter);
		titleListView.setDividerWidth(23);
		// 导航Loader
		titleXMLLoader = new XMLLoader(NewsActivity.this);
		ArrayList<String> titleElements = new ArrayList<String>();
		titleElements.add("id");
		titleElements.add("classificationname");
		titleXMLLoader.setElements(titleElements);
		titleXMLLoader.setTag("CNCF");
		titleXMLLoader.setXmlLoaderDelegate(titleXMLLoaderDelegate);
		
		// 新闻列表
		listView = (HListView) findViewById(R.id.news_list_view);
		this.builFooterView();
		listListData = new ArrayList<Map<String, String>>();
		listView.setHeaderDividersEnabled(true);
		listView.setFooterDividersEnabled(true);
		listView.setDividerWidth(3);
		listAdapter = new NewsListAdapter(NewsActivity.this,listListData, listView, this);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row's map is sent as a Serializable extra, so the map the loader built must
				// be Serializable or the cast throws ClassCastException.
				Map<String,String> itemData =  listListData.get(position);
				Bundle data = new Bundle();
				data.putSerializable("itemData", (Serializable)itemData);
				Intent intent = new Intent(NewsActivity.this, NewsContent.class);
				// REORDER_TO_FRONT brings an existing NewsContent instance forward instead of
				// stacking a new one.
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				intent.putExtras(data);
           	    startActivity(intent);
			}
		});
	
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loads only when empty, so coming back from an article keeps the lists already loaded
		// instead of fetching them again.
		if (titleListData.size() == 0) {
			this.buildTitleList();
		}
		if (this.listListData.size() == 0) {
			this.buildList();
		}
	}

	@Override
	protected ArrayList<String> getElements() {
		return this.listElements;
	}
	@Override
	protected String getTag() {
		return this.newsXMLTag;
	}
	@Override
	protected HListView getListView() {
		return this.listView;
	}
	
	 
	/**
	 * Appends whether or not isNextPage is set; clearing for a new category happens in
	 * onItemClick, so successive pages accumulate.
	 */
	public void loadComplateData(ArrayList<Map<String, String>> responses,Boolean isNextPage) {
		super.loadComplateData(responses,isNextPage);
		
			listListData.addAll(responses);	
			listAdapter.notifyDataSetChanged();
		
	}
	
	public void loadDataErr() {
		super.loadDataErr();
	}
	
	

	private void buildTitleList() {
		titleXMLLoader.upLoad(CONNECT.getNewsClass());
	}
	
	private void buildList() {
		this.startLoadXml();
	}


	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		titleAdapter.setSelectId(position);
		titleAdapter.notifyDataSetInvalidated();
		// The URL is built from the tapped category's id, and the running list request is
		// cancelled before the new one starts.
		this.set_xmlUrl(CONNECT.getNewsXml(titleListData.get(position).get("id")));
		listXMLLoader.cancel();
		this.startLoadXml();
		// Emptying the list lets the new category's rows, appended later by loadComplateData,
		// stand alone.
		listListData.clear();
	}

	@Override
	public void onBackPressed() {
		// Example: a prompt at 10000 ms sets exitTime; a press at 11500 ms (1500 ≤ 2000) exits,
		// while one at 12500 ms prompts again.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			View toastRoot = getLayoutInflater().inflate(R.layout.toast_bar, null);
			ToastBar toastBar = new ToastBar(NewsActivity.this);
			toastBar.showToast(toastRoot, this.getResources().getString(R.string.exit_app));
			
		    exitTime = System.currentTimeMillis();
		} else {
			
			super.onBackPressed();	
		    BaseActivity.ExitApp();
		}
		
	}
	
	
}
