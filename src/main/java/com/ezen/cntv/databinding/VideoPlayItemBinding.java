/*
 * Binds video_play_item: a RelativeLayout root that also serves as the item background, with a
 * rounded image and a message shown in a MongolTextView. bind casts the root, looks up the two
 * children in order and builds the holder. If either child is absent, it throws an exception with
 * that child's resource name.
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

public final class VideoPlayItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout videoPlayItemBg;

  @NonNull
  public final RoundAngleImageView videoPlayItemImg;

  @NonNull
  public final MongolTextView videoPlayItemMsg;

  private VideoPlayItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout videoPlayItemBg, @NonNull RoundAngleImageView videoPlayItemImg,
      @NonNull MongolTextView videoPlayItemMsg) {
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
  public static VideoPlayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView runs only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.video_play_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken as the background without a lookup. A root of another type fails this
      // cast with ClassCastException, not with the missing-view message.
      RelativeLayout videoPlayItemBg = (RelativeLayout) rootView;

      id = R.id.video_play_item_img;
      RoundAngleImageView videoPlayItemImg = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayItemImg == null) {
        break missingId;
      }

      id = R.id.video_play_item_msg;
      // The lookup is typed by the variable, so the view found under this ID must be a
      // MongolTextView.
      MongolTextView videoPlayItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayItemMsg == null) {
        break missingId;
      }

      // The same root object fills both rootView and videoPlayItemBg.
      return new VideoPlayItemBinding((RelativeLayout) rootView, videoPlayItemBg, videoPlayItemImg,
          videoPlayItemMsg);
    }
    // The error names the last ID assigned before the break, which is the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
