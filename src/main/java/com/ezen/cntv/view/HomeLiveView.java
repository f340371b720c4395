/*
 * Builds one clickable tile from a layout and shows a ScrollModel's picture in it twice: sharp in
 * the front image and blurred in the background image. The caller creates it with an Activity,
 * adds getConvertView() to its own layout, fills it with setDate and registers a callback with
 * setOnClickHomeView. A click on the whole view is forwarded only once both a model and a callback
 * are set.
 */
package com.ezen.cntv.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ezen.cntv.R;
import com.ezen.cntv.model.ScrollModel;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class HomeLiveView{

    public interface IonClickLive{
        void onClickItem(ScrollModel videoData);
    }

    private Activity activity;
    private View convertView;
    private ImageView img;
    private ImageView bg;
    private PageHudas text;
    private ScrollModel scrollModel;
    private IonClickLive onClickHomeView;

    public HomeLiveView(Activity activity) {
        this.activity = activity;
        // The layout is inflated with a null parent, so layout params from the XML root are not
        // applied until the caller adds the view to a container.
        convertView = activity.getLayoutInflater().inflate(R.layout.home_live_view, null);
        img = convertView.findViewById(R.id.home_song_view_img);
        bg = convertView.findViewById(R.id.home_song_view_bg);
        text = convertView.findViewById(R.id.home_song_view_txt);
        
        convertView.setOnClickListener(onClickImageView);
    }

    public View getConvertView() {
        return convertView;
    }

    public void setDate(ScrollModel videoData) {
        // Kept so the click listener can hand the last shown model to the callback; each call
        // replaces it.
        scrollModel = videoData;
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.colorGrayDark)
                .error(R.color.colorGrayDark)
                .fallback(R.color.colorGrayDark);
        text.setText("");
        Glide.with(activity).load(videoData.getApp_pic()).apply(options).into(img);
        // The same picture is loaded a second time through a blur transformation into the
        // background. Both requests are tied to the activity's lifecycle through
        // Glide.with(activity).
        Glide.with(activity).load(videoData.getApp_pic()).apply(RequestOptions.bitmapTransform(new BlurTransformation(6, 60))).into(bg);
    }

    private View.OnClickListener onClickImageView = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks that come before setDate, or before a callback is registered, are ignored.
            if(scrollModel ==null) return;
            if(onClickHomeView==null) return;
            onClickHomeView.onClickItem(scrollModel);
        }
    };

    public void setOnClickHomeView(IonClickLive callback){
        this.onClickHomeView=callback;
    }

}
