/*
 * Binds each VideosBean to a row showing its title and a thumbnail loaded through Universal Image
 * Loader. Instead of recycling convertView, getView takes a row from its own pool via getPoolView,
 * which hands back a pooled view that is not currently shown. A new row is inflated and pooled
 * only when every pooled one is on screen, so the pool grows to about the number of rows visible
 * at once. onDestroy empties it.
 */
package com.ezen.cntv.setting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.ezen.cntv.R;
import com.ezen.cntv.base.NetBase;
import com.ezen.cntv.bean.VideosBean;
import com.ezen.cntv.widget.PageHudas;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import it.sephiroth.android.library.widget.HListView;

import java.util.List;
import java.util.Vector;

// ListView Adapter
public class SettingAdapter extends ArrayAdapter<VideosBean> {

	/**
	 * Every row this adapter has inflated; entries are reused and stay here until onDestroy clears
	 * them.
	 */
	private Vector<View> viewLists = new Vector<View>();

	private DisplayImageOptions options;

	public SettingAdapter(Activity context,
			List<VideosBean> imageAndTexts, final HListView listView, Context _context) {
		// Resource id 0 is passed because getView inflates item_setting itself.
		super(context, 0, imageAndTexts);

	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because the constructor only accepts an Activity as context.
		Activity activity = (Activity) getContext();
		// Inflate the views from XML
		View rowView = getPoolView();
		if (rowView == null) {
			rowView = activity.getLayoutInflater().inflate(
					R.layout.item_setting, null);

			setPoolView(rowView);
		}

		PageHudas txtView = (PageHudas) rowView
				.findViewById(R.id.setting_text);

		final VideosBean videosBean = getItem(position);

		String url = videosBean.getNamephoto().trim();

		txtView.setText(videosBean.getNewstitle());

		ImageView imgView = (ImageView) rowView.findViewById(R.id.setting_img);

		// The default thumbnail appears while loading, for an empty URL and on failure; RGB_565
		// uses two bytes per pixel, half of ARGB_8888.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.history_video_default)
				.showImageForEmptyUri(R.drawable.history_video_default)
				.showImageOnFail(R.drawable.history_video_default)
				.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// Image loader setup runs before every displayImage call, since Universal Image Loader
		// will not display before it is initialized.
		NetBase.CONFIG_IMG_LOADER(getContext());

		ImageLoader.getInstance().displayImage(url, imgView, options);

		return rowView;
	}

	// Returns a pooled row view that is not currently shown, or null
	private View getPoolView() {

		// isShown is false when the view or an ancestor is not visible or it is not attached to a
		// window, so only off-screen rows are handed out, the first match in insertion order
		// winning.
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

	public void onDestroy() {

		if (viewLists != null) {
			viewLists.clear();
		}

	}

}
