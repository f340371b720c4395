/*
 * Builds a two-tile row from a layout, each tile an image with a PageHudas caption, and forwards a
 * click on either image to one shared callback together with the model shown in that tile.
 * setData1 and setData2 fill the first and second tile independently: each stores its model, loads
 * the picture with a gray placeholder and sets the caption. A click reaches the callback only when
 * both the callback and that tile's model are set, so setData and setOnClickHome may be called in
 * either order.
 */
package com.ezen.cntv.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ezen.cntv.R;
import com.ezen.cntv.model.ScrollModel;

public class HomeVideoView {
    public interface IOnClickHomeView{
        void onClick(ScrollModel videoData);
    }

    private Activity activity;
    private View convertView;
    private ImageView imgView0;
    private ImageView imgView1;
    private PageHudas textView1;
    private PageHudas textView2;
    private ScrollModel videoData1;
    private ScrollModel videoData2;
    private IOnClickHomeView onClickHome;

    public HomeVideoView(Activity activity) {
        this.activity = activity;
        convertView = activity.getLayoutInflater().inflate(R.layout.home_video_view, null);
        imgView0 = convertView.findViewById(R.id.home_video_img_0);
        imgView1 = convertView.findViewById(R.id.home_video_img_1);
        textView1 = convertView.findViewById(R.id.home_video_text_1);
        textView2 = convertView.findViewById(R.id.home_video_text_2);

        // Each listener reads the callback and model fields at click time, not at registration, so
        // a callback set after construction still takes effect.
        imgView0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickHome != null){
                    if (videoData1 != null){
                        onClickHome.onClick(videoData1);
                    }
                }
            }
        });
        imgView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickHome != null){
                    if (videoData2 != null){
                        onClickHome.onClick(videoData2);
                    }
                }
            }
        });
    }

    public View getConvertView() {
        return convertView;
    }

    public void setData1(ScrollModel videoModel) {
        // A null model hides the first image with INVISIBLE rather than GONE, so the row keeps its
        // space; the caption is left unchanged.
        if (videoModel != null) {
            videoData1 = videoModel;
            // The same gray color serves as the placeholder while loading, after a failed load,
            // and as the fallback when getApp_pic() returns null.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.color.colorGrayDark)
                    .error(R.color.colorGrayDark)
                    .fallback(R.color.colorGrayDark);
            Glide.with(activity).load(videoModel.getApp_pic()).apply(options).into(imgView0);
            textView1.setText(videoModel.getApp_title());
        } else {
            imgView0.setVisibility(View.INVISIBLE);
        }
    }

    public void setData2(ScrollModel videoModel) {
        // Works like setData1, but for the second image and caption, with its own stored model.
        if (videoModel != null) {
            videoData2 = videoModel;
            RequestOptions options = new RequestOptions()
                    .placeholder(R.color.colorGrayDark)
                    .error(R.color.colorGrayDark)
                    .fallback(R.color.colorGrayDark);
            Glide.with(activity).load(videoModel.getApp_pic()).apply(options).into(imgView1);
            textView2.setText(videoModel.getApp_title());
        } else {
            imgView1.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnClickHome(IOnClickHomeView onClickHome) {
        this.onClickHome = onClickHome;
    }
}
