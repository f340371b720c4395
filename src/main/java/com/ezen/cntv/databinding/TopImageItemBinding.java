/*
 * Binds the top_image_item layout: a ConstraintLayout root holding a RoundAngleImageView and a
 * title TextView. Call inflate to build a new tree, or bind to wrap one that is already inflated.
 * Either way the holder keeps final references to the root and both children.
 */
package com.ezen.cntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.cntv.R;
import com.ezen.cntv.view.RoundAngleImageView;

public final class TopImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundAngleImageView imageView;

  @NonNull
  public final TextView titleLabel;

  private TopImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundAngleImageView imageView, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, this fails at addView. Otherwise the root
    // stays detached, and the caller adds it.
    View root = inflater.inflate(R.layout.top_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopImageItemBinding bind(@NonNull View rootView) {
    int id;
    // The two lookups run in order, image then title. If the image is missing, id still holds
    // image_view when the block is left, so the exception names the image rather than the title.
    missingId: {
      id = R.id.image_view;
      RoundAngleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new TopImageItemBinding((ConstraintLayout) rootView, imageView, titleLabel);
    }
    // Builds the error from the resource name of the last ID assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
