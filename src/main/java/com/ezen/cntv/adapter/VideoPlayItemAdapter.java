/*
 * Binds ScrollModel rows for a list of videos, setting a title, font, text color and Glide-loaded
 * picture on each. The title view may be a MongolTextView or a plain TextView, and both branches
 * apply the same font, title and highlight rule. setPlayGuidId only stores the id, so rows already
 * on screen keep their old colors until they are bound again.
 */
package com.ezen.cntv.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ezen.cntv.R;
import com.ezen.cntv.model.ScrollModel;
import com.ezen.cntv.util.ColorUtil;
import com.ezen.cntv.util.UtilKt;

import java.util.List;

import net.studymongolian.mongollibrary.MongolTextView;

public class VideoPlayItemAdapter extends BaseQuickAdapter<ScrollModel, BaseViewHolder> {

    /**
     * Guid of the entry to highlight, compared against each row's getApp_guid at bind time.
     */
    private String playGuidId;
    private final Context context;

    public VideoPlayItemAdapter(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScrollModel item) {
        // Taps on the row background go to the adapter's child-click listener.
        helper.addOnClickListener(R.id.video_play_item_bg);
        View view = helper.getView(R.id.video_play_item_msg);
        if (view instanceof MongolTextView) {
            MongolTextView textView = (MongolTextView) view;
            // The font from UtilKt.sonin is set on each bind so a recycled view always carries it.
            textView.setTypeface(UtilKt.sonin(context));
            textView.setText(item.getApp_title());
            // An entry is drawn in title blue only when playGuidId equals its getApp_guid value,
            // ignoring case. Every other entry, and every entry while playGuidId is null, is reset
            // to gray, because rows are recycled.
            if (playGuidId != null && playGuidId.equalsIgnoreCase(item.getApp_guid())) {
                textView.setTextColor(ColorUtil.getResourcesColor(R.color.colorBlueTitle, context));
            } else {
                textView.setTextColor(ColorUtil.getResourcesColor(R.color.colorGrayDark, context));
            }
        } else {
            // Any title view that is not a MongolTextView is handled as a TextView; this branch
            // mirrors the one above.
            TextView textView = (TextView) view;
            textView.setTypeface(UtilKt.sonin(context));
            textView.setText(item.getApp_title());
            if (playGuidId != null && playGuidId.equalsIgnoreCase(item.getApp_guid())) {
                textView.setTextColor(ColorUtil.getResourcesColor(R.color.colorBlueTitle, context));
            } else {
                textView.setTextColor(ColorUtil.getResourcesColor(R.color.colorGrayDark, context));
            }
        }

        // The default news image covers loading, a failed load, and a null getApp_pic.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.news_title_defualt_img)
                .error(R.drawable.news_title_defualt_img)
                .fallback(R.drawable.news_title_defualt_img);
        ImageView imageView = helper.getView(R.id.video_play_item_img);
        Glide.with(context)
                .load(item.getApp_pic())
                .apply(options)
                .into(imageView);

    }


    /**
     * Matching is case-insensitive, so an id "ABC" highlights a row whose guid is "abc".
     */
    public void setPlayGuidId(String playGuidId) {
        this.playGuidId = playGuidId;
    }
}
