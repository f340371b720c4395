/*
 * Fills a grid with item views that each show an item's summary text and a remote image, inside a
 * layout sized for two columns of the screen width. Views are pooled: one that is not on screen is
 * reused before a new one is inflated, and onDestroy empties the pool. Each returned view carries
 * its item map as its tag, which OnLineVidoActivity reads on click to get the item's "newsurl".
 */
package com.ezen.cntv.videoline;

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

public class GridAdapter extends ArrayAdapter<Map<String, String>> {

	private DisplayImageOptions options;
	/**
	 * Every item view inflated so far; getPoolView scans it for one that is not on screen.
	 */
	private Vector<View> viewLists = new Vector<View>();
	private int _w = 0;
	private int _h = 0;
	/**
	 * Field initializers run after super(), so getContext() here already returns the activity
	 * given to the constructor.
	 */
	Activity activity = (Activity) getContext();

	public GridAdapter(Activity activity, List<Map<String, String>> images, GridView listView, Context context) {

		super(activity, 0, images);

		// Two columns per screen width, keeping the 307:229 image ratio
		_w = (activity.getWindowManager().getDefaultDisplay().getWidth() / 2) - 30;
		// Example: a 720 pixel wide screen gives _w = 720 / 2 - 30 = 330 and _h = (int) (330 /
		// 307.0 * 229.0) = 246.
		_h = (int) (_w / 307.0 * 229.0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// convertView is not used; reuse comes only from the pool.
		View view = getPoolView();

		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.item_video, parent, false);
			setPoolView(view);
		}

		// Every item must have "namephoto" and "newssummary", since trim is called on them
		// directly.
		String imgUrl = "http://203.0.113.10:8080/" + getItem(position).get("namephoto").trim();

		PageHudas videoTxt = (PageHudas) view.findViewById(R.id.video_txt);
		final RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.video_item_layout);

		videoTxt.setText(getItem(position).get("newssummary").trim());

		final ImageView imageView = (ImageView) view.findViewById(R.id.video_grid_img);

		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.vedio_item_defualt)
				.showImageForEmptyUri(R.drawable.vedio_item_defualt)
				.showImageOnFail(R.drawable.vedio_item_defualt).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		NetBase.CONFIG_IMG_LOADER(activity);

		ImageLoader.getInstance().displayImage(imgUrl, imageView, options);

		// The grid click listener reads this tag to find the item behind a tapped view.
		view.setTag(getItem(position));

		ViewGroup.LayoutParams para = relativeLayout.getLayoutParams();

		para.width = _w;
		para.height = _h;

		relativeLayout.setLayoutParams(para);

		return view;
	}

	// Returns a pooled item view that is not currently shown, or null
	private View getPoolView() {
		for (int i = 0; i < viewLists.size(); i++) {
			if (!viewLists.get(i).isShown()) {
				return viewLists.get(i);
			}
		}

		return null;
	}

	private void setPoolView(View view) {
		viewLists.add(view);
	}
	
	/**
	 * Only the pool is emptied; views already on screen stay attached to the grid.
	 */
	public void onDestroy(){
		if (viewLists != null) {
			viewLists.clear();
		}
	}

}
