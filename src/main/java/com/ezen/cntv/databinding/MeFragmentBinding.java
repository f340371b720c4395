/*
 * Turns the me_fragment layout into a holder of typed view references. inflate builds the view
 * tree, then bind looks up each required child by ID and passes them all to the private
 * constructor. Besides the two list sections and the title, it exposes the tab host, the tab strip
 * and the tab content frame, which are found by framework android.R IDs rather than app IDs.
 * Callers reach the whole tree through getRoot and each child through a public final field that is
 * set once.
 */
package com.ezen.cntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.cntv.R;

public final class MeFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout collect;

  @NonNull
  public final RecyclerView collectListView;

  @NonNull
  public final LinearLayout history;

  @NonNull
  public final RecyclerView historyListView;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final FragmentTabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final TextView titleName;

  /**
   * Private, so within this class instances come only from bind, after every argument has been
   * found in the layout.
   */
  private MeFragmentBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout collect,
      @NonNull RecyclerView collectListView, @NonNull LinearLayout history,
      @NonNull RecyclerView historyListView, @NonNull FrameLayout tabcontent,
      @NonNull FragmentTabHost tabhost, @NonNull TabWidget tabs, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.collect = collect;
    this.collectListView = collectListView;
    this.history = history;
    this.historyListView = historyListView;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment is done here with addView. So when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.me_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeFragmentBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up. After a break it names the first view that was not found;
    // the checks run in the order below and stop at the first absent view.
    int id;
    missingId: {
      id = R.id.collect;
      LinearLayout collect = ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.collect_list_view;
      RecyclerView collectListView = ViewBindings.findChildViewById(rootView, id);
      if (collectListView == null) {
        break missingId;
      }

      id = R.id.history;
      LinearLayout history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.history_list_view;
      RecyclerView historyListView = ViewBindings.findChildViewById(rootView, id);
      if (historyListView == null) {
        break missingId;
      }

      // The tab views use framework IDs because FragmentTabHost expects its host, tab strip and
      // content frame under those IDs.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabhost;
      FragmentTabHost tabhost = ViewBindings.findChildViewById(rootView, id);
      if (tabhost == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check. A different root type throws
      // ClassCastException instead of the missing-view error.
      return new MeFragmentBinding((FrameLayout) rootView, collect, collectListView, history,
          historyListView, tabcontent, tabhost, tabs, titleName);
    }
    // Reached only through a break. getResourceName turns the int ID into a readable name, so a
    // missing collect view gives a message ending in a name of the form package:id/collect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
