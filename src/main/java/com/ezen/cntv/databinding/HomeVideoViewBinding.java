/*
 * Gives typed access to a video row laid out in a LinearLayout root: two rounded images and two
 * PageHudas labels. Inflating loads the layout and hands the root to bind, which checks img_0,
 * img_1, text_1 and text_2 in that order and throws NullPointerException naming the first absent
 * one. The private constructor runs only after all four are found.
 */
package com.ezen.cntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.cntv.R;
import com.ezen.cntv.view.PageHudas;
import com.ezen.cntv.view.RoundAngleImageView;

/**
 * Binding class for home_video_view.xml (two images with two labels).
 */
public final class HomeVideoViewBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    /**
     * Image ids are numbered 0 and 1 while label ids are numbered 1 and 2; the field names follow
     * those ids as they stand.
     */
    @NonNull public final RoundAngleImageView homeVideoImg0;
    @NonNull public final RoundAngleImageView homeVideoImg1;
    @NonNull public final PageHudas homeVideoText1;
    @NonNull public final PageHudas homeVideoText2;

    private HomeVideoViewBinding(@NonNull LinearLayout rootView, @NonNull RoundAngleImageView homeVideoImg0,
                                 @NonNull RoundAngleImageView homeVideoImg1, @NonNull PageHudas homeVideoText1,
                                 @NonNull PageHudas homeVideoText2) {
        this.rootView = rootView;
        this.homeVideoImg0 = homeVideoImg0;
        this.homeVideoImg1 = homeVideoImg1;
        this.homeVideoText1 = homeVideoText1;
        this.homeVideoText2 = homeVideoText2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static HomeVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation; attachToParent true attaches once through addView and
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.home_video_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeVideoViewBinding bind(@NonNull View rootView) {
        // Each step reassigns id before its lookup, keeping id equal to the view being checked.
        int id = R.id.home_video_img_0;
        RoundAngleImageView homeVideoImg0 = ViewBindings.findChildViewById(rootView, id);
        if (homeVideoImg0 != null) {
            id = R.id.home_video_img_1;
            RoundAngleImageView homeVideoImg1 = ViewBindings.findChildViewById(rootView, id);
            if (homeVideoImg1 != null) {
                id = R.id.home_video_text_1;
                PageHudas homeVideoText1 = ViewBindings.findChildViewById(rootView, id);
                if (homeVideoText1 != null) {
                    id = R.id.home_video_text_2;
                    PageHudas homeVideoText2 = ViewBindings.findChildViewById(rootView, id);
                    if (homeVideoText2 != null) {
                        // The LinearLayout cast assumes the layout root type and throws
                        // ClassCastException for any other.
                        return new HomeVideoViewBinding((LinearLayout) rootView, homeVideoImg0, homeVideoImg1,
                                homeVideoText1, homeVideoText2);
                    }
                }
            }
        }
        // Example: both images found but home_video_text_1 absent, so text_2 is never looked up
        // and the message names home_video_text_1.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
