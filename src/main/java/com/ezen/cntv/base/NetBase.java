/*
 * Base activity for screens that load a paged XML list into an HListView. A subclass supplies the
 * list view, record tag and field names, calls set_xmlUrl and builFooterView, then calls
 * startLoadXml. Results return through listXMLLoaderDelegate and set the footer state. The footer
 * shows loading, error or complete and also acts as the load-more and retry button.
 */
package com.ezen.cntv.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.ezen.cntv.R;
import com.ezen.cntv.widget.FooderView;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.Map;

public abstract class NetBase extends  BaseActivity{
	
	private String _xmlUrl =null;
	/**
	 * Current page, starting at 1; it is raised only by a footer click after a page that reported
	 * more to come.
	 */
	private int page;
	protected XMLLoader listXMLLoader;
	private  FooderView fooderView;
	protected abstract HListView getListView();
	protected abstract ArrayList<String> getElements();
	protected abstract String getTag();
	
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
	

	@Override
	protected void onPause() {
		super.onPause();
		listXMLLoader.cancel();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	
		// The subclass hooks are read here, so getElements and getTag must already work during
		// onCreate.
		listXMLLoader = new XMLLoader(this);
		listXMLLoader.setElements(getElements());
		listXMLLoader.setTag(getTag());
		listXMLLoader.setXmlLoaderDelegate(listXMLLoaderDelegate);

		
		
		
		View _v = getLayoutInflater().inflate(R.layout.fooder_view, null);
		fooderView = new FooderView(this, _v);
		page = 1;
		// footer click loads the next page, or retries after an error
		fooderView.getConvertView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// While loading, or when there are no more pages, a click does nothing.
				if(fooderView.getStateNow().equalsIgnoreCase(FooderView.LOADCOMPLATE)){
					page++;
					 startLoadXml();
				}else if(fooderView.getStateNow().equalsIgnoreCase(FooderView.LOADERR)){
					 startLoadXml();
				}				
			}
		});	
	}
	
	
	protected void builFooterView(){
		getListView().addFooterView(fooderView.getConvertView());
	}
	
	
	public void set_xmlUrl(String _xmlUrl) {
		this._xmlUrl = _xmlUrl;
	}

	protected void startLoadXml(){
		// With base URL "list_" and page 2, this requests "list_2.xml"; set_xmlUrl must be called
		// first.
		listXMLLoader.upLoad(_xmlUrl+page+".xml");
		fooderView.setState(FooderView.LOADING);	
	}
	
	public void loadDataErr(){
		fooderView.setState(FooderView.LOADERR);
	}
	/**
	 * Only the footer state changes here; the records themselves are not used in this class.
	 */
	public void loadComplateData(ArrayList<Map<String, String>> responses,Boolean isNextPage){
		if(isNextPage){
			fooderView.setState(FooderView.LOADCOMPLATE);
		}
		else{
			fooderView.setState(FooderView.LOADCOMPLATENOMORE);
		}
	}
	
	public static void CONFIG_IMG_LOADER(Context context){
		// Sets up the global image loader: below-normal thread priority, one cached size per image
		// in memory, MD5-named disk files, and newest requests first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
		.threadPriority(Thread.NORM_PRIORITY - 2)
		.denyCacheImageMultipleSizesInMemory()
		.discCacheFileNameGenerator(new Md5FileNameGenerator())
		.tasksProcessingOrder(QueueProcessingType.LIFO)
		.writeDebugLogs()
		.build();
		ImageLoader.getInstance().init(config);
	}
	
}
