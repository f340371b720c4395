/*
 * Binds video_type_item: a RelativeLayout root reused as the background field, a rounded image and
 * a PageHudas text view. inflate builds the tree from the layout resource and then calls bind.
 * bind resolves the children in order and throws an exception naming the first one missing.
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
import com.ezen.cntv.view.PageHudas;
import com.ezen.cntv.view.RoundAngleImageView;

public final class VideoTypeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout videoTypeBg;

  @NonNull
  public final RoundAngleImageView videoTypeImg;

  @NonNull
  public final PageHudas videoTypeTxt;

  private VideoTypeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout videoTypeBg, @NonNull RoundAngleImageView videoTypeImg,
      @NonNull PageHudas videoTypeTxt) {
    this.rootView = rootView;
    this.videoTypeBg = videoTypeBg;
    this.videoTypeImg = videoTypeImg;
    this.videoTypeTxt = videoTypeTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView, which runs only when attachToParent is true; parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.video_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoTypeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The background needs no lookup because it is the root. A non-RelativeLayout root throws
      // ClassCastException here, before any ID is recorded.
      RelativeLayout videoTypeBg = (RelativeLayout) rootView;

      // The image is checked first. If it is absent, id stays at video_type_img and the text view
      // is never searched.
      id = R.id.video_type_img;
      RoundAngleImageView videoTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (videoTypeImg == null) {
        break missingId;
      }

      id = R.id.video_type_txt;
      PageHudas videoTypeTxt = ViewBindings.findChildViewById(rootView, id);
      if (videoTypeTxt == null) {
        break missingId;
      }

      // videoTypeBg and rootView are the same view, cast twice.
      return new VideoTypeItemBinding((RelativeLayout) rootView, videoTypeBg, videoTypeImg,
          videoTypeTxt);
    }
    // Converts the int ID left by the break into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
