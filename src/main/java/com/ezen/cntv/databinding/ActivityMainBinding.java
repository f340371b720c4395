/*
 * Gives typed access to the activity_main layout under a LinearLayout root. It holds a content
 * FrameLayout plus four pairs of RelativeLayout and ImageView, named cyrillic, first, second and
 * third. inflate builds the view tree, and bind resolves all nine children by id. A binding is
 * returned only when every child is found; otherwise a NullPointerException names the absent id.
 */
package com.ezen.cntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.cntv.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView cyrillicImage;

  @NonNull
  public final RelativeLayout cyrillicLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final RelativeLayout thirdLayout;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content,
      @NonNull ImageView cyrillicImage, @NonNull RelativeLayout cyrillicLayout,
      @NonNull ImageView firstImage, @NonNull RelativeLayout firstLayout,
      @NonNull ImageView secondImage, @NonNull RelativeLayout secondLayout,
      @NonNull ImageView thirdImage, @NonNull RelativeLayout thirdLayout) {
    this.rootView = rootView;
    this.content = content;
    this.cyrillicImage = cyrillicImage;
    this.cyrillicLayout = cyrillicLayout;
    this.firstImage = firstImage;
    this.firstLayout = firstLayout;
    this.secondImage = secondImage;
    this.secondLayout = secondLayout;
    this.thirdImage = thirdImage;
    this.thirdLayout = thirdLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater give the root the parent's LayoutParams
    // and still return the root itself. A true attachToParent then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id, so breaking out leaves id on the first missing view. The
    // order is content, then cyrillic image and layout, then first, second and third image and
    // layout.
    missingId: {
      // findChildViewById looks through the descendants of rootView, not only its direct children.
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.cyrillic_image;
      ImageView cyrillicImage = ViewBindings.findChildViewById(rootView, id);
      if (cyrillicImage == null) {
        break missingId;
      }

      id = R.id.cyrillic_layout;
      RelativeLayout cyrillicLayout = ViewBindings.findChildViewById(rootView, id);
      if (cyrillicLayout == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.first_layout;
      RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.second_layout;
      RelativeLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.third_layout;
      RelativeLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast expects the layout root to be a
      // LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, content, cyrillicImage,
          cyrillicLayout, firstImage, firstLayout, secondImage, secondLayout, thirdImage,
          thirdLayout);
    }
    // The id left by the failed step becomes its resource name in the exception text, e.g. a
    // missing third_layout reports that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
