/*
 * Gives typed access to one history or collection row: a rounded image and a MongolTextView
 * message inside a RelativeLayout root that also serves as the row background. bind casts the root
 * first, then checks the image and message children in that order, throwing NullPointerException
 * with the resource name of the first one absent.
 */
package com.ezen.cntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.cntv.R;
import com.ezen.cntv.view.RoundAngleImageView;

import net.studymongolian.mongollibrary.MongolTextView;

/**
 * Binding class for history_collect_item.xml.
 */
public final class HistoryCollectItemBinding implements ViewBinding {
    @NonNull private final RelativeLayout rootView;
    /**
     * Same object as rootView, so changes to the background act on the whole row.
     */
    @NonNull public final RelativeLayout historyCollectItemBg;
    @NonNull public final RoundAngleImageView historyCollectItemImg;
    @NonNull public final MongolTextView historyCollectItemMsg;

    private HistoryCollectItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout historyCollectItemBg,
                                      @NonNull RoundAngleImageView historyCollectItemImg,
                                      @NonNull MongolTextView historyCollectItemMsg) {
        this.rootView = rootView;
        this.historyCollectItemBg = historyCollectItemBg;
        this.historyCollectItemImg = historyCollectItemImg;
        this.historyCollectItemMsg = historyCollectItemMsg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() { return rootView; }

    @NonNull
    public static HistoryCollectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryCollectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied below rather than here; when it is true the parent must not be
        // null.
        View root = inflater.inflate(R.layout.history_collect_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistoryCollectItemBinding bind(@NonNull View rootView) {
        // Cast happens before lookups, so a root that is not a RelativeLayout fails with
        // ClassCastException before any missing-view check.
        RelativeLayout root = (RelativeLayout) rootView;
        int id = R.id.history_collect_item_img;
        RoundAngleImageView historyCollectItemImg = ViewBindings.findChildViewById(rootView, id);
        if (historyCollectItemImg != null) {
            id = R.id.history_collect_item_msg;
            MongolTextView historyCollectItemMsg = ViewBindings.findChildViewById(rootView, id);
            if (historyCollectItemMsg != null) {
                // Root passed twice: once as the root view and once as the background.
                return new HistoryCollectItemBinding(root, root, historyCollectItemImg, historyCollectItemMsg);
            }
        }
        // With the image present but the message missing, id is history_collect_item_msg here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
