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
 *@Title: FatherVideoAdapter.java
 *@Package com.ezen.cntv.video
 *@Description: 视频分类页面素材适配器
 */
public class FatherVideoAdapter extends ArrayAdapter<Map<String, String>>{

		
		private DisplayImageOptions  options;
		
		
		/**
		 * Pool of every view this adapter has inflated; it grows by one each time no pooled view
		 * is free and is emptied only by onDestroy.
		 */
		private Vector<View> viewLists = new Vector<View>();
		/**
		 * Field initializers run after the super constructor call, so getContext already returns
		 * the activity passed in and the size fields below can use it.
		 */
		Activity activity = ((Activity)getContext());
		public FatherVideoAdapter(Activity activity,
				List<Map<String, String>> image,GridView listView , Context _context) {
			// Resource id 0 is passed because getView inflates its own layout; only the activity
			// and the list reach the superclass.
			super(activity, 0, image);

		}
		
		/**
		 * One third of the screen width per tile, for example 1080 px wide gives 360 px; height
		 * equals width, so tiles are square.
		 */
		private int _w = activity.getWindowManager().getDefaultDisplay().getWidth() / 3;
		private int _h = _w;
		
		

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// 复用未显示的视图
			View view = getPoolView();
			if (view == null) {
				view = activity.getLayoutInflater().inflate(
						R.layout.item_video, parent, false);
				setPoolView(view);
			}
			// The item's relative photo path is trimmed and appended to a fixed server base URL.
			String imgUrl="http://203.0.113.10:8080/"+getItem(position).get("classificationphoto").trim();
			PageHudas videoTxt = (PageHudas)view.findViewById(R.id.video_txt);
			RelativeLayout relativeLayout = (RelativeLayout)view.findViewById(R.id.video_item_layout);
			videoTxt.setText(getItem(position).get("classificationname").trim());
			ImageView imageView = (ImageView)view.findViewById(R.id.video_grid_img);

			// The default image is shown while loading, for an empty URI and on failure; RGB_565
			// uses half the bitmap memory of ARGB_8888.
			options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.vedio_item_defualt)
			.showImageForEmptyUri(R.drawable.vedio_item_defualt)
			.showImageOnFail(R.drawable.vedio_item_defualt)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
			// NetBase.CONFIG_IMG_LOADER is called before every displayImage.
			NetBase.CONFIG_IMG_LOADER(activity);
			ImageLoader.getInstance().displayImage(imgUrl, imageView, options);
			// FatherActivity reads this tag on tap and uses it as the fatherid of the
			// subcategories to show.
			view.setTag(getItem(position).get("id"));//设置pid
			
			// Sizes the tile's inner layout rather than the grid cell, so every reused view gets
			// the current tile size.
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
			// Returns the first pooled view whose isShown is false, or null when the pool is empty
			// or every pooled view is on screen.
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
