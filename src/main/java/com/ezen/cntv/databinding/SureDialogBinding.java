/*
 * Wraps the sure_dialog layout. inflate creates the view tree, and bind resolves the dialog body
 * plus its title, yes and no views before building the holder. Of these, only the body is a plain
 * LinearLayout; the other three are the app's PageHudas type. The root must be a FrameLayout, and
 * a missing child stops binding with an exception that names it.
 */
package com.ezen.cntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.cntv.R;
import com.ezen.cntv.view.PageHudas;

public final class SureDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final PageHudas dialogLayoutNo;

  @NonNull
  public final PageHudas dialogLayoutYes;

  @NonNull
  public final PageHudas dialogTitle;

  private SureDialogBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout dialogLayout,
      @NonNull PageHudas dialogLayoutNo, @NonNull PageHudas dialogLayoutYes,
      @NonNull PageHudas dialogTitle) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.dialogLayoutNo = dialogLayoutNo;
    this.dialogLayoutYes = dialogLayoutYes;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SureDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SureDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Attachment happens through addView only when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.sure_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SureDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so leaving this block by break keeps id at the view
    // that was not found. The checks run body, no, yes, then title, and stop at the first failure.
    missingId: {
      id = R.id.dialog_layout;
      LinearLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.dialog_layout_no;
      PageHudas dialogLayoutNo = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayoutNo == null) {
        break missingId;
      }

      id = R.id.dialog_layout_yes;
      PageHudas dialogLayoutYes = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayoutYes == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      PageHudas dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast is unchecked. A root other than FrameLayout fails with ClassCastException here,
      // after all four children were found.
      return new SureDialogBinding((FrameLayout) rootView, dialogLayout, dialogLayoutNo,
          dialogLayoutYes, dialogTitle);
    }
    // Only reached by a break; the message carries the resource name of the missing ID, not its
    // int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
