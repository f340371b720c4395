/*
 * Supplies grid cells for picture records; each cell is an ImageView loading the BIG-size variant
 * of the server prefix plus picname. Views are cached in imageViewList by position and URL, so a
 * later getView for the same cell returns the same ImageView instead of inflating again, and
 * convertView is not used. When a picture loads, the view's height is set so it keeps the
 * picture's aspect ratio at its measured width.
 */
package com.ezen.cntv.news.content;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.ezen.cntv.R;
import com.ezen.cntv.base.NetBase;
import com.ezen.cntv.utils.ImgUrlStringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsGridviewItemAdapter extends ArrayAdapter<Map<String, String>>  {

	private DisplayImageOptions options;

	public void onDesfory() {

	}
	/**
	 * 缓存保存图片IMAGEVIEW
	 */
	private HashMap<String, ImageView> imageViewList = new HashMap<String, ImageView>();

	public NewsGridviewItemAdapter(Activity activity,
			List<Map<String, String>> listMap, GridView gridView, Context _context) {
		// getView is overridden, so the resource id 0 is not used to build grid cells.
		super(activity, 0, listMap);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The context is the activity given to the constructor, so the cast holds and supplies the
		// layout inflater.
		Activity activity = (Activity) getContext();

		// 获取新闻条目数据
		Map<String, String> titleData = (Map<String, String>) getItem(position);

		String photoUrl = "http://203.0.113.10:8080/"
				+ titleData.get("picname").trim();
		final String imageURL = ImgUrlStringUtils.SetSize(photoUrl,
				ImgUrlStringUtils.BIG);
		// Position is part of the key, so the same URL at two positions gets two cached views.
		// Entries are never removed while the adapter lives.
		final String key = position + "|" + imageURL;
		ImageView imageView = null;
		if (imageViewList.containsKey(key)) {
			imageView = imageViewList.get(key);
		} else {
			LayoutInflater inflater = activity.getLayoutInflater();
			View view = inflater.inflate(R.layout.news_grid_item, parent, false);
			final ImageView images = (ImageView) view.findViewById(R.id.news_grid_img);
			imageViewList.put(key, images);
			imageView = images;
			options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.vedio_item_defualt) 
					.showImageForEmptyUri(R.drawable.vedio_item_defualt) 
	                .showImageOnFail(R.drawable.vedio_item_defualt) 
	                .cacheInMemory(true) 
	                .cacheOnDisc(true) 
	                .considerExifParams(true) 
	                .bitmapConfig(Bitmap.Config.RGB_565) 
	                .build(); 
			NetBase.CONFIG_IMG_LOADER(getContext());

			ImageLoader.getInstance().displayImage(imageURL, images, options, new ImageLoadingListener()     { 

				@Override 
				public void onLoadingStarted(String imageUri, View view) { 
					
				} 

				@Override 
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) { 
				} 

				@Override 
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

					ViewGroup.LayoutParams para =  images.getLayoutParams();
					para.width = images.getMeasuredWidth();
					// Scales the height to the measured width: a 300 px wide view showing a
					// 600×400 picture gets height 300·400/600 = 200.
					para.height = (images.getMeasuredWidth() * loadedImage.getHeight() )/ loadedImage.getWidth() ;

					// Before layout the measured width is 0, which makes both sides 0, so a fixed
					// 508 by 348 size is used instead.
					if(para.width ==0 || para.height == 0){
						para.width =508;
			    		para.height = 348;
			    	}
					images.setLayoutParams(para); 
				} 

				@Override 
				public void onLoadingCancelled(String imageUri, View view) { 
				} 
			});
		}
		return imageView;
	}

}
