/*
 * Fills the category grid from a list of maps and appends one extra "add" cell after the data.
 * Data cells come from a private pool of inflated views, not from convertView. Each shows the
 * category name and a thumbnail fetched by Universal Image Loader and carries the category id as
 * its tag. The add cell is a single view inflated once and tagged "add". Every cell is sized to
 * half the display width with a 307:229 aspect, and a finished thumbnail load makes the add cell
 * visible.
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
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;
import java.util.Map;
import java.util.Vector;

public class VideoAdapter extends ArrayAdapter<Map<String, String>> {

    private DisplayImageOptions options;

    /**
     * Holds every data view inflated so far; it grows until onDestroy clears it.
     */
    private Vector<View> viewLists = new Vector<View>();
    /**
     * Field initializers run after the super constructor, so getContext already returns the
     * Activity passed in.
     */
    Activity activity = (Activity) getContext();
    private int _w = this.activity.getWindowManager().getDefaultDisplay().getWidth() / 2;
    /**
     * Example: a 720-pixel-wide display gives _w 360 and _h = (int)(360 / 307.0 * 229.0) = 268.
     */
    private int _h = (int) ((double) (this._w / 307.0) * 229.0);
    /**
     * This is the same list object the superclass holds, so changes the caller makes to it show up
     * in getCount without a new adapter.
     */
    private List<Map<String, String>> dataArr;
    /**
     * Single view for the trailing add cell, created on the first request and reused for every
     * later one.
     */
    private View addView;

    public VideoAdapter(Activity activity, List<Map<String, String>> images, GridView listView, Context _context) {
        super(activity, 0, images);
        this.dataArr = images;
    }

    // One extra cell at the end for the "add" item
    @Override
    public int getCount() {
        return this.dataArr.size() + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Positions 0 to getCount() - 2 map to dataArr and the last position is the add cell; with
        // an empty list, position 0 is the add cell.
        if (position < getCount() - 1) {
            view = getPoolView();
            if (view == null) {
                view = activity.getLayoutInflater().inflate(R.layout.item_video, parent, false);
                setPoolView(view);
            }
            // Each item must contain "classificationphoto" and "classificationname", since trim on
            // a missing value throws.
            String imgUrl = "http://203.0.113.10:8080/" + getItem(position).get("classificationphoto").trim();
            PageHudas videoTxt = (PageHudas) view.findViewById(R.id.video_txt);
            RelativeLayout item_layout = (RelativeLayout) view.findViewById(R.id.video_item_layout);
            videoTxt.setText(getItem(position).get("classificationname").trim());
            ImageView imageView = (ImageView) view.findViewById(R.id.video_grid_img);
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
            ImageLoader.getInstance().displayImage(imgUrl, imageView, options, new ImageLoadingListener() {

                public void onLoadingStarted(String imageUri, View view) {
                }

                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                // Only a completed load reveals the add cell; a failed or cancelled load leaves
                // its visibility unchanged.
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (VideoAdapter.this.addView != null) {
                        VideoAdapter.this.addView.setVisibility(View.VISIBLE);
                    }
                }

                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
            // VideoActivity's item click handler reads this id back to build the play URL.
            view.setTag(getItem(position).get("id"));
            ViewGroup.LayoutParams para = item_layout.getLayoutParams();
            para.width = this._w;
            para.height = this._h;
            item_layout.setLayoutParams(para);
        } else {
            if (this.addView == null) {
                this.addView = activity.getLayoutInflater().inflate(R.layout.item_add_view, parent, false);
            }
            view = this.addView;
            view.setTag("add");
            // The add view was inflated against parent, so it has layout params, which are
            // overwritten here to match the data cells.
            ViewGroup.LayoutParams para2 = view.getLayoutParams();
            para2.width = this._w;
            para2.height = this._h;
            view.setLayoutParams(para2);
        }
        return view;
    }

    // Reuses the first pooled view that is not currently on screen
    private View getPoolView() {
        View setView = null;
        for (int i = 0; i < this.viewLists.size(); i++) {
            if (((View) this.viewLists.get(i)).isShown()) {
                setView = null;
            } else {
                setView = (View) this.viewLists.get(i);
                break;
            }
        }
        return setView;
    }

    private void setPoolView(View _v) {
        this.viewLists.add(_v);
    }

    public void onDestroy() {
        if (this.viewLists != null) {
            this.viewLists.clear();
        }
    }

}
