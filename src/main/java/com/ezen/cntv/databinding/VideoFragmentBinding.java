/*
 * Binds video_fragment, whose root is a SwipeRefreshLayout wrapping a grid list, a title and a
 * user-info section. bind finds the three children by ID and reuses the root itself as the refresh
 * layout, so albumGridRefresh and getRoot return the same object. A missing child stops binding
 * with an exception naming its resource.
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

public final class VideoFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView albumGridListView;

  @NonNull
  public final SwipeRefreshLayout albumGridRefresh;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final LinearLayout userInfo;

  private VideoFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView albumGridListView, @NonNull SwipeRefreshLayout albumGridRefresh,
      @NonNull TextView titleName, @NonNull LinearLayout userInfo) {
    this.rootView = rootView;
    this.albumGridListView = albumGridListView;
    this.albumGridRefresh = albumGridRefresh;
    this.titleName = titleName;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view directly. With attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.video_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run list, title, then user info. id is set before each one, so after a break it
    // holds the first ID that was not found.
    missingId: {
      id = R.id.album_grid_list_view;
      RecyclerView albumGridListView = ViewBindings.findChildViewById(rootView, id);
      if (albumGridListView == null) {
        break missingId;
      }

      // This view is not looked up, because the root is the refresh layout. id is left at
      // album_grid_list_view here, but a wrong root type throws ClassCastException, so the
      // missing-view message never names this view.
      SwipeRefreshLayout albumGridRefresh = (SwipeRefreshLayout) rootView;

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

      // The root is cast a second time for the rootView field; both casts refer to one view.
      return new VideoFragmentBinding((SwipeRefreshLayout) rootView, albumGridListView,
          albumGridRefresh, titleName, userInfo);
    }
    // Turns the int ID left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
