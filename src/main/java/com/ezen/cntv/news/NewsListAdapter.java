/*
 * Adapts article rows to the horizontal list: each cell shows a row's trimmed newstitlelet and an
 * image fetched by Universal Image Loader from a fixed server prefix plus namephoto. Cells come
 * from a private pool instead of convertView, and a new one is inflated only when every pooled
 * view is showing.
 */
package com.ezen.cntv.news;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.ezen.cntv.R;
import com.ezen.cntv.base.NetBase;
import com.ezen.cntv.widget.PageHudas;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import it.sephiroth.android.library.widget.HListView;

import java.util.List;
import java.util.Map;
import java.util.Vector;

public class NewsListAdapter extends ArrayAdapter<Map<String, String>> {

	private DisplayImageOptions options;
	
	public NewsListAdapter(Activity context, List<Map<String, String>> imageAndTexts,
			HListView listView, Context _context) {
		super(context, 0, imageAndTexts);
	}

	private Vector<View> viewList = new Vector<View>();

	/**
	 * ArrayAdapter's item ids are the positions themselves.
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Activity activity = (Activity) getContext();
		View _thisView = getPoolView();

		if (_thisView == null) {
			_thisView = activity.getLayoutInflater().inflate(R.layout.item_net_news, null);

			setPoolView(_thisView);
		}

		PageHudas pageHudas = (PageHudas) _thisView.findViewById(R.id.net_news_title_txt);
		Map<String, String> _item = getItem(position);
		// Both newstitlelet and namephoto must be present; a missing key makes trim throw
		// NullPointerException.
		pageHudas.setText(_item.get("newstitlelet").trim());
		String imgUrl = "http://203.0.113.27:8080/" + _item.get("namephoto").trim();
		
		
		ImageView imageView = (ImageView) _thisView.findViewById(R.id.net_news_item_img);
		
		// The default drawable is shown while loading, for an empty URL and on failure; RGB_565
		// uses two bytes per pixel instead of four.
		options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.news_title_defualt_img)
        .showImageForEmptyUri(R.drawable.news_title_defualt_img)
        .showImageOnFail(R.drawable.news_title_defualt_img)
        .cacheInMemory(true)
        .cacheOnDisc(true)
        .considerExifParams(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();
		NetBase.CONFIG_IMG_LOADER(getContext());
		ImageLoader.getInstance().displayImage(imgUrl, imageView, options);
		
		return _thisView;
	}

	// 复用当前未显示的视图
	private View getPoolView() {
		View _thisView = null;
		for (int i = 0; i < viewList.size(); i++) {
			// A pooled view counts as free once isShown is false, meaning it or an ancestor is not
			// visible or it is not attached to a window.
			if (viewList.get(i).isShown() == false) {
				_thisView = viewList.get(i);
				break;
			}
		}

		return _thisView;
	}

	private void setPoolView(View _v) {
		viewList.add(_v);
	}
}
