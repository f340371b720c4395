/*
 * Binds a list of category maps to grid cells, each showing the category name and a thumbnail that
 * Universal Image Loader fetches from a fixed server base plus the "classificationphoto" value.
 * Cells come from a private pool of inflated views, not from convertView. getView asks getPoolView
 * for a pooled view that is no longer shown, or inflates and pools a new one, then fills the view
 * and sizes it to _w by _h. onDestroy empties the pool.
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

public class SecondVideoAdapter extends ArrayAdapter<Map<String, String>> {

    private DisplayImageOptions options;
 
    /**
     * Holds every view this adapter has inflated; it only grows until onDestroy clears it.
     */
    private Vector<View> viewLists = new Vector<View>();
    /**
     * Field initializers run after the super constructor, so getContext already returns the
     * Activity passed in.
     */
    Activity activity = (Activity) getContext();
    /**
     * Half the display width, so two cells fill a row; for example, a 720-pixel-wide display gives
     * 360.
     */
    private int _w = this.activity.getWindowManager().getDefaultDisplay().getWidth() / 2;
    /**
     * Height keeps a 307:229 width-to-height ratio: for _w 360, 360 / 307.0 * 229.0 is about
     * 268.5, which the cast truncates to 268.
     */
    private int _h = (int) ((double) (this._w / 307.0) * 229.0);


    /**
     * Only activity and images reach the superclass; listView and _context are not kept.
     */
    public SecondVideoAdapter(Activity activity, List<Map<String, String>> images, GridView listView, Context _context) {
        super(activity, 0, images);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        view = getPoolView();
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.item_video, parent, false);
            setPoolView(view);
        }
        // Each item must hold "classificationphoto" and "classificationname", because get returns
        // null for a missing key and trim then throws.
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
        ImageLoader.getInstance().displayImage(imgUrl, imageView, options);
        view.setTag(getItem(position).get("id"));
        // Sizing is reapplied on every call, so a reused pooled view always ends up _w by _h.
        ViewGroup.LayoutParams para = item_layout.getLayoutParams();
        para.width = this._w;
        para.height = this._h;
        item_layout.setLayoutParams(para);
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
    
    /**
     * Only the pool's references are dropped; clearing the Vector does not detach views already in
     * the grid.
     */
    public void onDestroy() {
        if(this.viewLists != null){
            this.viewLists.clear();
        }
    }

}
