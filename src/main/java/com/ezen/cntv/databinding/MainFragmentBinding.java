/*
 * Gives typed access to the main screen views under a SwipeRefreshLayout root: a LinearLayout
 * container, an auto-scrolling view pager and a title TextView. Inflating loads the layout and
 * passes the root to bind, which checks the container, pager and title in that order and throws
 * NullPointerException naming the first absent one. The root is also exposed as homeRefresh.
 */
package com.ezen.cntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.cntv.R;
import com.ezen.cntv.view.AutoScrollViewPager;

/**
 * Binding class for main_fragment.xml.
 */
public final class MainFragmentBinding implements ViewBinding {
    @NonNull private final SwipeRefreshLayout rootView;
    @NonNull public final LinearLayout fg1MainActivity;
    /**
     * Refresh listeners and spinner state set through this field act on the root view.
     */
    @NonNull public final SwipeRefreshLayout homeRefresh;
    @NonNull public final AutoScrollViewPager netMainViewFlow;
    @NonNull public final TextView titleName;

    /**
     * Private; only bind builds instances, and only with all three children found.
     */
    private MainFragmentBinding(@NonNull SwipeRefreshLayout rootView, @NonNull LinearLayout fg1MainActivity,
                                @NonNull SwipeRefreshLayout homeRefresh, @NonNull AutoScrollViewPager netMainViewFlow,
                                @NonNull TextView titleName) {
        this.rootView = rootView;
        this.fg1MainActivity = fg1MainActivity;
        this.homeRefresh = homeRefresh;
        this.netMainViewFlow = netMainViewFlow;
        this.titleName = titleName;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() { return rootView; }

    @NonNull
    public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching lets the root take its layout parameters; the later
        // addView needs a non-null parent.
        View root = inflater.inflate(R.layout.main_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainFragmentBinding bind(@NonNull View rootView) {
        int id = R.id.fg1_main_activity;
        LinearLayout fg1MainActivity = ViewBindings.findChildViewById(rootView, id);
        if (fg1MainActivity != null) {
            // Reached only if fg1_main_activity was found; id now names net_main_viewFlow for the
            // error path.
            id = R.id.net_main_viewFlow;
            AutoScrollViewPager netMainViewFlow = ViewBindings.findChildViewById(rootView, id);
            if (netMainViewFlow != null) {
                id = R.id.title_name;
                TextView titleName = ViewBindings.findChildViewById(rootView, id);
                if (titleName != null) {
                    // The root SwipeRefreshLayout is also the refresh layout.
                    return new MainFragmentBinding((SwipeRefreshLayout) rootView,
                            fg1MainActivity,
                            (SwipeRefreshLayout) rootView,
                            netMainViewFlow, titleName);
                }
            }
        }
        // Example: container and pager found but title missing, so id is title_name and the
        // message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
