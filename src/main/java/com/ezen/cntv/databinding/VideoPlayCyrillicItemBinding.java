/*
 * Binds video_play_cyrillic_item: a RelativeLayout root that serves as the item background, with a
 * rounded image and a plain TextView message. This mirrors VideoPlayItemBinding, except that the
 * message here is a standard TextView. bind checks both children, then builds the holder; a
 * missing child ends in an exception naming its ID.
 */
package com.ezen.cntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.cntv.R;
import com.ezen.cntv.view.RoundAngleImageView;

public final class VideoPlayCyrillicItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout videoPlayItemBg;

  @NonNull
  public final RoundAngleImageView videoPlayItemImg;

  @NonNull
  public final TextView videoPlayItemMsg;

  private VideoPlayCyrillicItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout videoPlayItemBg, @NonNull RoundAngleImageView videoPlayItemImg,
      @NonNull TextView videoPlayItemMsg) {
    this.rootView = rootView;
    this.videoPlayItemBg = videoPlayItemBg;
    this.videoPlayItemImg = videoPlayItemImg;
    this.videoPlayItemMsg = videoPlayItemMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayCyrillicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayCyrillicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached only through addView when attachToParent is true, so a null parent is
    // allowed only when that flag is false.
    View root = inflater.inflate(R.layout.video_play_cyrillic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayCyrillicItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The background is the root itself. The cast happens before any lookup, so a root that is
      // not a RelativeLayout throws ClassCastException before id is assigned; the error path,
      // which reads id, is reached only after an assignment.
      RelativeLayout videoPlayItemBg = (RelativeLayout) rootView;

      // If the image is missing, the search stops here and id names video_play_item_img; the
      // message view is not checked.
      id = R.id.video_play_item_img;
      RoundAngleImageView videoPlayItemImg = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayItemImg == null) {
        break missingId;
      }

      id = R.id.video_play_item_msg;
      TextView videoPlayItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayItemMsg == null) {
        break missingId;
      }

      // videoPlayItemBg and rootView refer to the same RelativeLayout.
      return new VideoPlayCyrillicItemBinding((RelativeLayout) rootView, videoPlayItemBg,
          videoPlayItemImg, videoPlayItemMsg);
    }
    // Reached only by a break; reports the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
