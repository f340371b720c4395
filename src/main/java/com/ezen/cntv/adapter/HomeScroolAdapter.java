/*
 * Supplies pages of ScrollModel pictures to a pager, reusing page views through
 * RecyclingPagerAdapter. In loop mode the pager is told there are Integer.MAX_VALUE pages and each
 * position is folded back onto the list with a modulo, so swiping never reaches an end. A tap on a
 * picture reports the folded list index to the optional OnClickListener.
 */
package com.ezen.cntv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ezen.cntv.R;
import com.ezen.cntv.model.ScrollModel;
import com.ezen.cntv.util.ListUtils;

import java.util.List;

public class HomeScroolAdapter extends RecyclingPagerAdapter {
    private Context context;
    private List<ScrollModel> imageIdList;

    /**
     * Item count taken when the adapter is built; getCount and getView read the list itself
     * instead.
     */
    private int size;
    private boolean isInfiniteLoop;
    private LayoutInflater mInflater;
    private OnClickListener onClickListener;

    public HomeScroolAdapter(Context context, List<ScrollModel> imageIdList) {
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.imageIdList = imageIdList;
        this.size = ListUtils.getSize(imageIdList);
        // Loop mode stays off until setInfiniteLoop(true) is called.
        isInfiniteLoop = false;
    }

    /**
     * With loop mode off the page count is the list size as reported by ListUtils.getSize.
     */
    @Override
    public int getCount() {
        // Infinite loop
        return isInfiniteLoop ? Integer.MAX_VALUE : ListUtils
                .getSize(imageIdList);
    }


    @Override
    public View getView(final int position, View view, ViewGroup container) {
        // A recycled page view is reused as it is; only a missing one is inflated.
        if (view == null) {
            view = mInflater.inflate(R.layout.home_scroll_item, null);
        }
        // Folds the pager position onto the list: with 3 items, page 7 shows item 7 % 3 = 1.
        String app_pic = imageIdList.get(position % imageIdList.size()).getApp_pic();
        ImageView imageView = view.findViewById(R.id.home_scroll_item_img);
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.colorGrayDark)
                .error(R.color.colorGrayDark)
                .fallback(R.color.colorGrayDark);
        Glide.with(context)
                .load(app_pic)
                .apply(options)
                .into(imageView);
        // The listener field is read at tap time, so a listener set after pages are built still
        // receives taps.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(position % imageIdList.size());
                }
            }
        });
        return view;
    }

    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * Returns this so the call can be chained after the constructor; the new count applies once
     * the pager asks getCount again.
     */
    public HomeScroolAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Receives the list index of the tapped picture, not the raw pager position.
     */
    public interface OnClickListener {
        void onClick(int pos);
    }
}
