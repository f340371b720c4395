/*
 * Pages through a list of picture records, showing one full-size image per page. instantiateItem
 * inflates a page layout and loads the picture at the server prefix plus picname through
 * ImageLoader, with a spinner shown during the load. It shows the pictext caption only when the
 * caption is non-blank. Once an image has loaded, a long press on it opens a popup from
 * ToastWindow whose save button writes that bitmap through SavaBitmap. Each page is keyed by its
 * own root view, which is added to the container and later removed from it.
 */
package com.ezen.cntv.news.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ezen.cntv.R;
import com.ezen.cntv.utils.SavaBitmap;
import com.ezen.cntv.widget.PageHudas;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;
import java.util.Map;

/**
 * 新闻读取内容图片适配器
 *
 */
public class NewsContentImageAdapter extends PagerAdapter {

	private LayoutInflater inflater;
	/**
	 * Uses a placeholder while loading or for an empty URI, clears the view before each load, and
	 * caches on disc. It also applies exact scaling, RGB_565 bitmaps, EXIF rotation and a 300 ms
	 * fade-in.
	 */
	private DisplayImageOptions options;
	private List<Map<String, String>> data;

	public NewsContentImageAdapter(List<Map<String, String>> dataList,
			LayoutInflater layoutInflater,Context context) {
		// The context is kept in con for ToastWindow, which uses it to inflate the popup and show
		// the toast.
		con=context;
		data = dataList;
		inflater = layoutInflater;
		// 图片显示选项
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.vedio_item_defualt)
				.showImageForEmptyUri(R.drawable.vedio_item_defualt)
				.resetViewBeforeLoading(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();

	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		// Inflated with attachToRoot false, added at index 0 below, then returned, so the same
		// view serves as the page key for isViewFromObject and destroyItem.
		View imageLayout = inflater.inflate(R.layout.item_pager_image, view,
				false);
		assert imageLayout != null;
		ImageView imageView = (ImageView) imageLayout
				.findViewById(R.id.paper_image);
		final ProgressBar spinner = (ProgressBar) imageLayout
				.findViewById(R.id.loading);
		PageHudas paperTxt = (PageHudas) imageLayout
				.findViewById(R.id.paper_text);
		RelativeLayout paperlayout=(RelativeLayout) imageLayout
				.findViewById(R.id.paper_layout);
		String _photoUrl="http://203.0.113.10:8080/"+data.get(position).get("picname").trim();
		ImageLoader.getInstance().displayImage(_photoUrl, imageView, options,
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						spinner.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						spinner.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							final Bitmap loadedImage) {
						spinner.setVisibility(View.GONE);
						// The long-press listener is set only after a successful load, so a page
						// whose image failed or is still loading offers no save popup.
						view.setOnLongClickListener(new View.OnLongClickListener() {
							
							@Override
							public boolean onLongClick(View v) {
								ToastWindow(v, loadedImage);
								return false;
							}
						});
					}

				});
		String _str=data.get(position).get("pictext").trim();
		// A blank caption hides the caption layout with INVISIBLE, which keeps its space in the
		// page.
		if(_str!=null&&!_str.equalsIgnoreCase("")){
			paperTxt.setText(_str);
			paperlayout.setVisibility(View.VISIBLE);
		}else{
			paperTxt.setText("");
			paperlayout.setVisibility(View.INVISIBLE);
		}
		
		view.addView(imageLayout, 0);
		return imageLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// No pager state is saved, and restoreState ignores whatever it is given.
		return null;
	}
	private Context con;
	private PopupWindow popWindow;
	
	public void ToastWindow(View view, final Bitmap bitmap) {
		View popupView = LayoutInflater.from(con).inflate(R.layout.save_img_dialog,null);
		// Created focusable at wrap-content size. The popWindow field is replaced on each long
		// press, and the save button dismisses the popup currently held in the field.
		popWindow = new PopupWindow(popupView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// The animation style is set after showAtLocation, and update() applies the change to the
		// popup already on screen.
		popWindow.setAnimationStyle(R.style.popupWindowAnimation);
		popWindow.update();
		ImageButton saveBtn = (ImageButton) popupView.findViewById(R.id.save_btn);
		saveBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popWindow.dismiss();
				SavaBitmap sava = new SavaBitmap();
				sava.savePic(bitmap);
				// A duration of 0 is Toast.LENGTH_SHORT.
				Toast.makeText(con, "", 0).show();
			}
		});
   }
}
