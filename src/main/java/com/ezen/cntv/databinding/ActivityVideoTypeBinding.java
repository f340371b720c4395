/*
 * Gives typed view access for activity_video_type: a SwipeRefreshLayout root holding a titleName
 * text view, a userInfo container and a RecyclerView list. inflate feeds the new view to bind.
 * bind finds the three children by id and throws NullPointerException naming the first absent one.
 */
package com.ezen.cntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.cntv.R;

public final class ActivityVideoTypeBinding implements ViewBinding {
  /**
   * Same instance as videoTypeRefresh; both refer to the root.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final LinearLayout userInfo;

  @NonNull
  public final RecyclerView videoTypeListView;

  @NonNull
  public final SwipeRefreshLayout videoTypeRefresh;

  /**
   * Only bind creates instances, after checking each child for null.
   */
  private ActivityVideoTypeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView titleName, @NonNull LinearLayout userInfo,
      @NonNull RecyclerView videoTypeListView, @NonNull SwipeRefreshLayout videoTypeRefresh) {
    this.rootView = rootView;
    this.titleName = titleName;
    this.userInfo = userInfo;
    this.videoTypeListView = videoTypeListView;
    this.videoTypeRefresh = videoTypeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies LayoutParams without attaching. attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_video_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step records its id before searching, so after a break id names the missing view. The
    // order checked is titleName, userInfo, then the list.
    missingId: {
      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.user_info;
      LinearLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.video_type_list_view;
      RecyclerView videoTypeListView = ViewBindings.findChildViewById(rootView, id);
      if (videoTypeListView == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so it needs no lookup and cannot be missing. The
      // cast throws ClassCastException if the root is another type.
      SwipeRefreshLayout videoTypeRefresh = (SwipeRefreshLayout) rootView;

      return new ActivityVideoTypeBinding((SwipeRefreshLayout) rootView, titleName, userInfo,
          videoTypeListView, videoTypeRefresh);
    }
    // Reached only by a break; getResourceName turns the stored id into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
