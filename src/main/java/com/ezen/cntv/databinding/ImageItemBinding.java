/*
 * Wraps an image item layout whose root view is exposed both as the root and as imageView, with no
 * child lookups.
 */
package com.ezen.cntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ezen.cntv.R;
import com.ezen.cntv.view.RoundAngleImageView;

/**
 * Binding class for image_item.xml, whose root is the RoundAngleImageView itself.
 */
public final class ImageItemBinding implements ViewBinding {
    @NonNull private final RoundAngleImageView rootView;
    /**
     * Same object as rootView.
     */
    @NonNull public final RoundAngleImageView imageView;

    private ImageItemBinding(@NonNull RoundAngleImageView rootView, @NonNull RoundAngleImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public RoundAngleImageView getRoot() { return rootView; }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout parameters; attachToParent true adds the root once
        // through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageItemBinding bind(@NonNull View rootView) {
        // The explicit check gives a named NullPointerException, since there is no child lookup
        // that would touch the view first.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Any root that is not a RoundAngleImageView throws ClassCastException here.
        RoundAngleImageView view = (RoundAngleImageView) rootView;
        return new ImageItemBinding(view, view);
    }
}
