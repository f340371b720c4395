/*
 * Gives typed access to a live item card in a FrameLayout root: a rounded background image, a
 * rounded foreground image, a PageHudas label and a like ImageView. Inflating loads the layout and
 * passes the root to bind, which walks the four children in declaration order and throws
 * NullPointerException naming the first one not found. Only when all four exist does the private
 * constructor run.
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
import com.ezen.cntv.view.PageHudas;
import com.ezen.cntv.view.RoundAngleImageView;

/**
 * Binding class for home_live_view.xml.
 */
public final class HomeLiveViewBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    /**
     * Looked up first, so a layout missing every child reports home_song_view_bg.
     */
    @NonNull public final RoundAngleImageView homeSongViewBg;
    @NonNull public final RoundAngleImageView homeSongViewImg;
    @NonNull public final PageHudas homeSongViewTxt;
    @NonNull public final ImageView netAlbumItemLike;

    private HomeLiveViewBinding(@NonNull FrameLayout rootView, @NonNull RoundAngleImageView homeSongViewBg,
                                @NonNull RoundAngleImageView homeSongViewImg, @NonNull PageHudas homeSongViewTxt,
                                @NonNull ImageView netAlbumItemLike) {
        this.rootView = rootView;
        this.homeSongViewBg = homeSongViewBg;
        this.homeSongViewImg = homeSongViewImg;
        this.homeSongViewTxt = homeSongViewTxt;
        this.netAlbumItemLike = netAlbumItemLike;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() { return rootView; }

    @NonNull
    public static HomeLiveViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeLiveViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with the parent for layout parameters only; the addView below is the single
        // attach step and needs a non-null parent.
        View root = inflater.inflate(R.layout.home_live_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeLiveViewBinding bind(@NonNull View rootView) {
        int id = R.id.home_song_view_bg;
        RoundAngleImageView homeSongViewBg = ViewBindings.findChildViewById(rootView, id);
        if (homeSongViewBg != null) {
            id = R.id.home_song_view_img;
            RoundAngleImageView homeSongViewImg = ViewBindings.findChildViewById(rootView, id);
            if (homeSongViewImg != null) {
                id = R.id.home_song_view_txt;
                PageHudas homeSongViewTxt = ViewBindings.findChildViewById(rootView, id);
                if (homeSongViewTxt != null) {
                    // Last of the four checks; reaching it means the background, image and label
                    // were all found.
                    id = R.id.net_album_item_like;
                    ImageView netAlbumItemLike = ViewBindings.findChildViewById(rootView, id);
                    if (netAlbumItemLike != null) {
                        // The FrameLayout cast assumes the layout root type; another type throws
                        // ClassCastException after all lookups succeed.
                        return new HomeLiveViewBinding((FrameLayout) rootView, homeSongViewBg, homeSongViewImg,
                                homeSongViewTxt, netAlbumItemLike);
                    }
                }
            }
        }
        // id holds the lookup that failed, e.g. net_album_item_like when the first three were
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
