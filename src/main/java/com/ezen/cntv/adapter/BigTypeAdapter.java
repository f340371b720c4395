/*
 * Binds each BigTypeModel row to an item layout, loading its getPpic picture with Glide and
 * showing its getPname text. Taps on the row background go to the adapter's child-click listener
 * rather than a whole-item click.
 */
package com.ezen.cntv.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ezen.cntv.R;
import com.ezen.cntv.model.BigTypeModel;

import java.util.List;

public class BigTypeAdapter extends BaseQuickAdapter<BigTypeModel, BaseViewHolder> {

    private Context context;

    public BigTypeAdapter(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BigTypeModel item) {
        // A gray color fills the image while it loads, after a failed load, and when getPpic is
        // null.
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.colorGrayDark)
                .error(R.color.colorGrayDark)
                .fallback(R.color.colorGrayDark);
        ImageView imageView = helper.getView(R.id.album_grid_img);
        Glide.with(context)
                .load(item.getPpic())
                .apply(options)
                .into(imageView);
        helper.setText(R.id.album_grid_txt, item.getPname())
                .addOnClickListener(R.id.album_grid_bg);
    }
}
