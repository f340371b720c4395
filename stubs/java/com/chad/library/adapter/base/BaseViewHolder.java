// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base, not served by any
// registry): the row holder of BaseQuickAdapter: finds views, sets texts, and marks child views whose
// taps / long presses go to the adapter's child listeners with (adapter, view, position).
package com.chad.library.adapter.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        return (V) itemView.findViewById(viewId);
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder addOnClickListener(int viewId) {
        getView(viewId).setOnClickListener(v -> {
            int position = getBindingAdapterPosition();
            if (adapter.getOnItemChildClickListener() != null && position != RecyclerView.NO_POSITION)
                adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, position);
        });
        return this;
    }

    public BaseViewHolder addOnLongClickListener(int viewId) {
        getView(viewId).setOnLongClickListener(v -> {
            int position = getBindingAdapterPosition();
            return adapter.getOnItemChildLongClickListener() != null && position != RecyclerView.NO_POSITION
                    && adapter.getOnItemChildLongClickListener().onItemChildLongClick(adapter, v, position);
        });
        return this;
    }
}
