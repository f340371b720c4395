/*
 * Binds ScrollModel rows to a layout with a MongolTextView title and a Glide-loaded picture. Both
 * a tap and a long press on the row background are forwarded to the adapter's child listeners, so
 * the host can tell the two gestures apart on the same view.
 */
package com.ezen.cntv.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ezen.cntv.R;
import com.ezen.cntv.model.ScrollModel;
import com.ezen.cntv.util.UtilKt;

import java.util.List;

import net.studymongolian.mongollibrary.MongolTextView;

public class HistoryAdapter extends BaseQuickAdapter<ScrollModel, BaseViewHolder> {

    private final Context context;

    public HistoryAdapter(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScrollModel item) {
        MongolTextView textView = helper.getView(R.id.history_collect_item_msg);
        // The title font from UtilKt.sonin is applied before the text on every bind, so a recycled
        // row never shows the text in another font.
        textView.setTypeface(UtilKt.sonin(mContext));
        textView.setText(item.getApp_title());
        helper.addOnClickListener(R.id.history_collect_item_bg)
                .addOnLongClickListener(R.id.history_collect_item_bg);

        // The default news image stands in while loading, on a failed load, and when getApp_pic is
        // null.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.news_title_defualt_img)
                .error(R.drawable.news_title_defualt_img)
                .fallback(R.drawable.news_title_defualt_img);
        ImageView imageView = helper.getView(R.id.history_collect_item_img);
        Glide.with(context)
                .load(item.getApp_pic())
                .apply(options)
                .into(imageView);
    }
}
