/*
 * Gives typed view access for activity_video_play, whose root is a SwipeRefreshLayout. The root
 * holds a GSY video player, titleName and videoPlayerTitleCyrillic text views, a userInfo
 * container, collect and share icons, a RecyclerView and a PageHudas view. bind resolves each
 * child by id in a fixed order and throws NullPointerException naming the first absent one. The
 * refresh-layout field is the root itself, not a looked-up child.
 */
package com.ezen.cntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.cntv.R;
import com.ezen.cntv.view.PageHudas;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class ActivityVideoPlayBinding implements ViewBinding {
  /**
   * getRoot and videoPlayRefresh point at the same SwipeRefreshLayout instance.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final StandardGSYVideoPlayer detailPlayer;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final LinearLayout userInfo;

  @NonNull
  public final ImageView videoCollect;

  @NonNull
  public final SwipeRefreshLayout videoPlayRefresh;

  @NonNull
  public final RecyclerView videoPlayerListView;

  @NonNull
  public final PageHudas videoPlayerTitle;

  @NonNull
  public final TextView videoPlayerTitleCyrillic;

  @NonNull
  public final ImageView videoShare;

  /**
   * Reached only from bind, with every view already checked for null.
   */
  private ActivityVideoPlayBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull StandardGSYVideoPlayer detailPlayer, @NonNull TextView titleName,
      @NonNull LinearLayout userInfo, @NonNull ImageView videoCollect,
      @NonNull SwipeRefreshLayout videoPlayRefresh, @NonNull RecyclerView videoPlayerListView,
      @NonNull PageHudas videoPlayerTitle, @NonNull TextView videoPlayerTitleCyrillic,
      @NonNull ImageView videoShare) {
    this.rootView = rootView;
    this.detailPlayer = detailPlayer;
    this.titleName = titleName;
    this.userInfo = userInfo;
    this.videoCollect = videoCollect;
    this.videoPlayRefresh = videoPlayRefresh;
    this.videoPlayerListView = videoPlayerListView;
    this.videoPlayerTitle = videoPlayerTitle;
    this.videoPlayerTitleCyrillic = videoPlayerTitleCyrillic;
    this.videoShare = videoShare;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies LayoutParams, while attaching is done separately so bind
    // receives the inflated root. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each search, so a break leaves it on the first view not found, checked
    // in the order written here.
    missingId: {
      id = R.id.detail_player;
      StandardGSYVideoPlayer detailPlayer = ViewBindings.findChildViewById(rootView, id);
      if (detailPlayer == null) {
        break missingId;
      }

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

      id = R.id.video_collect;
      ImageView videoCollect = ViewBindings.findChildViewById(rootView, id);
      if (videoCollect == null) {
        break missingId;
      }

      // No lookup here: the root is the refresh layout, so id keeps R.id.video_collect until the
      // next step. A root that is not a SwipeRefreshLayout fails this cast with
      // ClassCastException.
      SwipeRefreshLayout videoPlayRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.video_player_list_view;
      RecyclerView videoPlayerListView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerListView == null) {
        break missingId;
      }

      id = R.id.video_player_title;
      // If the element with this id is not a PageHudas, the assignment throws ClassCastException
      // rather than breaking out.
      PageHudas videoPlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerTitle == null) {
        break missingId;
      }

      id = R.id.video_player_title_cyrillic;
      TextView videoPlayerTitleCyrillic = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerTitleCyrillic == null) {
        break missingId;
      }

      id = R.id.video_share;
      ImageView videoShare = ViewBindings.findChildViewById(rootView, id);
      if (videoShare == null) {
        break missingId;
      }

      // Once this line is reached, all eight looked-up children and the root are present.
      return new ActivityVideoPlayBinding((SwipeRefreshLayout) rootView, detailPlayer, titleName,
          userInfo, videoCollect, videoPlayRefresh, videoPlayerListView, videoPlayerTitle,
          videoPlayerTitleCyrillic, videoShare);
    }
    // getResourceName converts the remembered id into a name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
