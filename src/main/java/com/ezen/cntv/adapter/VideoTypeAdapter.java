/*
 * Binds VideoListItemModel rows with a Glide-loaded getMpic picture and getMname text, forwarding
 * background taps to the child-click listener. Each row's height is recomputed on every bind from
 * the screen width.
 */
package com.ezen.cntv.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ezen.cntv.R;
import com.ezen.cntv.model.VideoListItemModel;
import cn.ixtato.player.util.Utils;

import java.util.List;

public class VideoTypeAdapter extends BaseQuickAdapter<VideoListItemModel, BaseViewHolder> {

    private Context context;

    public VideoTypeAdapter(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListItemModel item) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.colorGrayDark)
                .error(R.color.colorGrayDark)
                .fallback(R.color.colorGrayDark);
        ImageView imageView = helper.getView(R.id.video_type_img);
        Glide.with(context)
                .load(item.getMpic())
                .apply(options)
                .into(imageView);
        helper.setText(R.id.video_type_txt, item.getMname())
                .addOnClickListener(R.id.video_type_bg);
        // Half of the screen width left after 30dp; on a 1080px screen where 30dp is 90px, (1080 -
        // 90) / 2 = 495.
        int width = (Utils.screenWidth(context)
                - Utils.dip2px(context, 10f + 10f + 10f)) / 2;
        // Gives the whole row a 16:9 height in integer math: 495 * 9 / 16 = 278.
        helper.itemView.getLayoutParams().height = width * 9 / 16;
    }
}
