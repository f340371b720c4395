/*
 * Adapter that draws each search-result map as a tile with an image and a title for
 * ResultVideoActivity's grid, two tiles per screen width. getView ignores convertView and reuses
 * the first pooled view that is not on screen, or inflates and pools a new one. It sets the title
 * from "newstitle" and loads the image at "namephoto" through the universal image loader.
 */
package com.ezen.cntv.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ezen.cntv.R;
import com.ezen.cntv.base.NetBase;
import com.ezen.cntv.widget.PageHudas;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 *@Title: ResultVideoAdapter.java
 *@Package com.ezen.cntv.video
 *@Description: 搜索结果页面素材适配器
 */
public class ResultVideoAdapter extends ArrayAdapter<Map<String, String>>{

	
	private DisplayImageOptions  options;
	
	
	/**
	 * Pool of every view this adapter has inflated; cleared only by onDestroy.
	 */
	private Vector<View> viewLists = new Vector<View>();
	/**
	 * Initialized after the super constructor call, so getContext returns the activity given to
	 * the constructor.
	 */
	Activity activity = ((Activity)getContext());
	public ResultVideoAdapter(Activity activity,
			List<Map<String, String>> images,GridView listView , Context _context) {
		super(activity, 0, images);

	}

	/**
	 * Half the screen width; height keeps a 307:229 ratio, for example 1080 px wide gives _w 540
	 * and _h (540 / 307.0) * 229 = 402.8, truncated to 402.
	 */
	private int _w = activity.getWindowManager().getDefaultDisplay().getWidth() / 2;
	private int _h = (int)((_w / 307.0) * 229.0);
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 复用未显示的视图
		View view = getPoolView();
		if (view == null) {
			view = activity.getLayoutInflater().inflate(
					R.layout.item_video, parent, false);
			setPoolView(view);
		}
		
		// Here "namephoto" is used as the whole image URL, with no base prefix.
		String imgUrl=getItem(position).get("namephoto").trim();
		PageHudas videoTxt = (PageHudas)view.findViewById(R.id.video_txt);
		RelativeLayout relativeLayout = (RelativeLayout)view.findViewById(R.id.video_item_layout);
		videoTxt.setText(getItem(position).get("newstitle").trim());
		ImageView imageView = (ImageView)view.findViewById(R.id.video_grid_img);

		 // The default image covers loading, empty URI and failure; images are cached in memory
		 // and on disc.
		 options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.vedio_item_defualt)
		.showImageForEmptyUri(R.drawable.vedio_item_defualt)
		.showImageOnFail(R.drawable.vedio_item_defualt)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		NetBase.CONFIG_IMG_LOADER(activity);
		ImageLoader.getInstance().displayImage(imgUrl, imageView, options);

		// Applies the computed tile size to the inner layout on every bind, including reused
		// views.
		ViewGroup.LayoutParams para = relativeLayout.getLayoutParams();
		para.width = _w;
		para.height = _h;
		relativeLayout.setLayoutParams(para);

		return view;
	}

	/**
	 * 回收视图池
	 * 
	 * @return
	 */
	private View getPoolView() {
		// First pooled view with isShown false, or null when the pool is empty or all pooled views
		// are visible.
		for (int i = 0; i < viewLists.size(); i++) {
			if (!viewLists.get(i).isShown()) {
				return viewLists.get(i);
			}

		}

		return null;
	}

	private void setPoolView(View _v) {
		viewLists.add(_v);
	}

 	/**
 	 * Drops the pooled view references.
 	 */
 	public void onDestroy() {
		if (viewLists!=null) {
			viewLists.clear();
		}
	}

}
