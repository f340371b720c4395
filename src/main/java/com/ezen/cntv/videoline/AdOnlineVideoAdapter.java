/*
 * Supplies the pages of a swiping banner. Each page is an inflated layout that shows an item's
 * summary text and a remote image, sized to the width and height given by the caller. Page views
 * are pooled, so a pooled page that is not on screen is reused before a new one is inflated.
 * Tapping a page opens a video or a news screen, chosen by the last character of the item's
 * "newsurl". A click flag blocks further taps until the owner resets it with set_isClick(false);
 * setImageWidth and setImageHeight must be called before pages are built, since both start at
 * zero.
 */
package com.ezen.cntv.videoline;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ezen.cntv.R;
import com.ezen.cntv.base.NetBase;
import com.ezen.cntv.news.content.NewsContent;
import com.ezen.cntv.player.VideoPlayActivity;
import com.ezen.cntv.widget.PageHudas;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class AdOnlineVideoAdapter extends PagerAdapter {

	private List<Map<String, String>> data;
	private LayoutInflater inflater;
	/**
	 * Every page view inflated so far; the pool only grows, and getView scans it for one that is
	 * not on screen.
	 */
	private Vector<View> itemViews = new Vector<View>();
	private DisplayImageOptions options;
	private Context context;
	/**
	 * Set by the first tap so a second tap cannot start another activity; OnLineVidoActivity
	 * resets it to false in onResume.
	 */
	private Boolean _isClick = false;
	/**
	 * Page size in pixels, applied to the item layout on every instantiateItem; zero until the
	 * setters run.
	 */
	private int imageWidth;
	private int imageHeight;

	public AdOnlineVideoAdapter(List<Map<String, String>> data, LayoutInflater inflater, Context context) {
		this.data = data;
		this.inflater = inflater;
		this.context = context;
	}

	public Boolean get_isClick() {
		return _isClick;
	}

	public void set_isClick(Boolean _isClick) {
		this._isClick = _isClick;
	}

	@Override
	public int getCount() {
		// The count follows the list passed to the constructor, so the owner must call
		// notifyDataSetChanged after changing that list in place.
		return data.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view is only detached; it stays in itemViews and can be handed out again once it no
		// longer reports as shown.
		container.removeView((View) object);
	}

	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}

	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}

	// Returns a pooled page view that is not currently shown, or null
	private View getView() {
		for (int i = 0; i < itemViews.size(); i++) {
			if (!itemViews.get(i).isShown()) {
				return itemViews.get(i);
			}
		}

		return null;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {

		// A view removed by destroyItem is no longer shown, so it is picked up here and filled
		// again for the new position.
		View imageLayout = getView();

		if (imageLayout == null) {
			imageLayout = inflater.inflate(R.layout.item_ad_photos, container, false);

			itemViews.add(imageLayout);
		}

		PageHudas adTxt = (PageHudas) imageLayout.findViewById(R.id.ad_text);

		// Every item must have "newssummary" and "namephoto", because trim is called on their
		// values directly.
		adTxt.setText(data.get(position).get("newssummary").trim());

		final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.ad_img);
		final RelativeLayout relativeLayout = (RelativeLayout) imageLayout.findViewById(R.id.ad_item_layout);

		ViewGroup.LayoutParams para = relativeLayout.getLayoutParams();

		para.width = imageWidth;
		para.height = imageHeight;

		relativeLayout.setLayoutParams(para);

		// The item's photo path is appended to a fixed server prefix.
		String imgUrl = "http://203.0.113.10:8080/" + data.get(position).get("namephoto").trim();

		// The same placeholder drawable is used while loading, for an empty uri and on failure;
		// images are cached in memory and on disk and decoded as RGB_565.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ad_cache)
				.showImageForEmptyUri(R.drawable.ad_cache)
				.showImageOnFail(R.drawable.ad_cache).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// Image loader setup runs with this context before each displayImage call.
		NetBase.CONFIG_IMG_LOADER(context);

		ImageLoader.getInstance().displayImage(imgUrl, imageView, options);

		imageLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Ignores taps while a previous tap's screen is still pending.
				if (_isClick) {
					return;
				}

				_isClick = true;
				String _staticUrl = data.get(position).get("newsurl");

				// The last character of the url selects the target: 3 = video, 2 = news
				String _gotoStr = _staticUrl.substring(_staticUrl.length() - 1);

				// Any last character other than 3 or 2 does nothing, and the click flag stays set
				// until the next onResume.
				if (_gotoStr.equalsIgnoreCase("3")) {
					Intent intentVideo = new Intent(context, VideoPlayActivity.class);
					intentVideo.putExtra("staticurl", _staticUrl);
					intentVideo.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					context.startActivity(intentVideo);
				} else if (_gotoStr.equalsIgnoreCase("2")) {
					// For a news link the trailing 18 characters are dropped, then the text after
					// the last slash becomes the uuid and the text before it the static url; for
					// "a/b/xyz" followed by 18 characters this gives staticurl "a/b" and uuid
					// "xyz".
					_staticUrl = _staticUrl.substring(0, _staticUrl.length() - 18);
					String uuid = _staticUrl.substring(_staticUrl.lastIndexOf("/") + 1, _staticUrl.length());
					_staticUrl = _staticUrl.substring(0, _staticUrl.lastIndexOf("/"));

					Map<String, String> itemData = new HashMap<String, String>();
					itemData.put("staticurl", _staticUrl);
					itemData.put("uuid", uuid);
					itemData.put("newstitlelet", data.get(position).get("newssummary"));
					itemData.put("updatetime", data.get(position).get("updatetime"));
					itemData.put("editorname", data.get(position).get("editorname"));

					// From here on, data names this Bundle and hides the item list; the item
					// values were already copied into itemData.
					Bundle data = new Bundle();

					data.putSerializable("itemData", (Serializable) itemData);

					Intent intentNews = new Intent(context, NewsContent.class);
					intentNews.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intentNews.putExtras(data);
					context.startActivity(intentNews);
				}
			}
		});

		// Index 0 inserts the page before any page the pager already holds.
		container.addView(imageLayout, 0);
		return imageLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page object is the view itself, so identity of the two is enough.
		return view.equals(object);
	}

	/**
	 * No pager state is kept: restoreState does nothing and saveState returns null.
	 */
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

}
