/*
 * Gives typed access to the single ImageView of a scrolling home item inside a FrameLayout root.
 * bind requires that image and throws NullPointerException naming its resource otherwise; inflate
 * loads the layout and then calls bind.
 */
package com.ezen.cntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.cntv.R;

/**
 * Binding class for home_scroll_item.xml.
 */
public final class HomeScrollItemBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final ImageView homeScrollItemImg;

    private HomeScrollItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView homeScrollItemImg) {
        this.rootView = rootView;
        this.homeScrollItemImg = homeScrollItemImg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() { return rootView; }

    @NonNull
    public static HomeScrollItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeScrollItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives the root fitting layout parameters without attaching it; attaching is
        // done by addView when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.home_scroll_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeScrollItemBinding bind(@NonNull View rootView) {
        int id = R.id.home_scroll_item_img;
        ImageView homeScrollItemImg = ViewBindings.findChildViewById(rootView, id);
        // With only one required child, the check throws directly instead of nesting and falling
        // through.
        if (homeScrollItemImg == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Cast after the check, so a missing image is reported before a wrong root type.
        return new HomeScrollItemBinding((FrameLayout) rootView, homeScrollItemImg);
    }
}
