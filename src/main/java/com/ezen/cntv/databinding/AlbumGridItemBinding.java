/*
 * Gives typed access to the views of one album grid cell: an icon, a rounded image and a text
 * label, all held in a SquareLayout root. Inflation loads the layout and passes the root to bind,
 * which looks up the three children in order and stops at the first that is absent. The root
 * serves as both the root view and the background view.
 */
package com.ezen.cntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.cntv.R;
import com.ezen.cntv.view.PageHudas;
import com.ezen.cntv.view.RoundAngleImageView;
import com.ezen.cntv.view.SquareLayout;

/**
 * Binding class for album_grid_item.xml.
 */
public final class AlbumGridItemBinding implements ViewBinding {
    @NonNull private final SquareLayout rootView;
    /**
     * Same object as rootView; bind passes the root for both.
     */
    @NonNull public final SquareLayout albumGridBg;
    @NonNull public final PageHudas albumGridIcon;
    @NonNull public final RoundAngleImageView albumGridImg;
    @NonNull public final PageHudas albumGridTxt;

    private AlbumGridItemBinding(@NonNull SquareLayout rootView, @NonNull SquareLayout albumGridBg,
                                 @NonNull PageHudas albumGridIcon, @NonNull RoundAngleImageView albumGridImg,
                                 @NonNull PageHudas albumGridTxt) {
        this.rootView = rootView;
        this.albumGridBg = albumGridBg;
        this.albumGridIcon = albumGridIcon;
        this.albumGridImg = albumGridImg;
        this.albumGridTxt = albumGridTxt;
    }

    @Override
    @NonNull
    public SquareLayout getRoot() { return rootView; }

    @NonNull
    public static AlbumGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlbumGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.album_grid_item, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, which needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlbumGridItemBinding bind(@NonNull View rootView) {
        // Cast before any lookup, so a root of another type throws ClassCastException even if all
        // children are present.
        SquareLayout root = (SquareLayout) rootView;
        int id = R.id.album_grid_icon;
        PageHudas albumGridIcon = ViewBindings.findChildViewById(rootView, id);
        if (albumGridIcon != null) {
            id = R.id.album_grid_img;
            RoundAngleImageView albumGridImg = ViewBindings.findChildViewById(rootView, id);
            if (albumGridImg != null) {
                id = R.id.album_grid_txt;
                PageHudas albumGridTxt = ViewBindings.findChildViewById(rootView, id);
                if (albumGridTxt != null) {
                    // The root is passed twice because the background view is the SquareLayout
                    // root itself.
                    return new AlbumGridItemBinding(root, root, albumGridIcon, albumGridImg, albumGridTxt);
                }
            }
        }
        // Names whichever of the three ids was checked last, e.g. album_grid_txt when the icon and
        // image were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
