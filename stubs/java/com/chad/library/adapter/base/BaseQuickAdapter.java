// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base, not served by any
// registry): a RecyclerView adapter over one item layout. Subclasses bind rows in convert; a tap on a
// row goes to the item click listener, taps and long presses on views marked through
// BaseViewHolder.addOnClickListener / addOnLongClickListener go to the child listeners.
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** Load animation: rows fade in the first time they are shown. */
    public static final int ALPHAIN = 0x00000001;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    protected Context mContext;
    private final int layoutResId;
    private List<T> mData;
    private int animationType;
    private int lastAnimatedPosition = -1;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private OnItemChildLongClickListener onItemChildLongClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    /** Shows the given list (kept, not copied); null shows an empty one. */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    /** null when position is out of range. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void openLoadAnimation(int animationType) {
        this.animationType = animationType;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        onItemChildLongClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    OnItemChildLongClickListener getOnItemChildLongClickListener() {
        return onItemChildLongClickListener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** mContext is set before this runs, so overrides may use it. */
    @SuppressWarnings("unchecked")
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        K holder = onCreateDefViewHolder(parent, viewType);
        holder.adapter = this;
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION)
                onItemClickListener.onItemClick(this, v, position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        int position = holder.getLayoutPosition();
        if (animationType == ALPHAIN && position > lastAnimatedPosition) {
            ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(300).start();
            lastAnimatedPosition = position;
        }
    }
}
