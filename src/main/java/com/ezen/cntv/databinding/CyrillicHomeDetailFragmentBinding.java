/*
 * Gives typed access to the views of a detail screen: a RecyclerView grid, a title TextView and a
 * user info LinearLayout, all under a SwipeRefreshLayout root. Inflating loads the layout and
 * hands the root to bind, which checks the three children in a fixed order and throws
 * NullPointerException naming the first one not found. Only when all three exist is the binding
 * built.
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

/**
 * Binding class for cyrillic_home_detail_fragment.xml.
 */
public final class CyrillicHomeDetailFragmentBinding implements ViewBinding {
    @NonNull private final SwipeRefreshLayout rootView;
    @NonNull public final RecyclerView albumGridListView;
    /**
     * Refresh listeners and spinner state set through this field act on the root view.
     */
    @NonNull public final SwipeRefreshLayout albumGridRefresh;
    @NonNull public final TextView titleName;
    @NonNull public final LinearLayout userInfo;

    /**
     * Private; instances come only from bind after all three lookups succeed.
     */
    private CyrillicHomeDetailFragmentBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView albumGridListView,
                                              @NonNull SwipeRefreshLayout albumGridRefresh, @NonNull TextView titleName,
                                              @NonNull LinearLayout userInfo) {
        this.rootView = rootView;
        this.albumGridListView = albumGridListView;
        this.albumGridRefresh = albumGridRefresh;
        this.titleName = titleName;
        this.userInfo = userInfo;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() { return rootView; }

    @NonNull
    public static CyrillicHomeDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CyrillicHomeDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters but the root is not attached here, so the addView
        // below is the only attach step.
        View root = inflater.inflate(R.layout.cyrillic_home_detail_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CyrillicHomeDetailFragmentBinding bind(@NonNull View rootView) {
        // Lookup order is list view, title, user info; id is reassigned before each step so it
        // always holds the id being checked.
        int id = R.id.album_grid_list_view;
        RecyclerView albumGridListView = ViewBindings.findChildViewById(rootView, id);
        if (albumGridListView != null) {
            id = R.id.title_name;
            TextView titleName = ViewBindings.findChildViewById(rootView, id);
            if (titleName != null) {
                id = R.id.user_info;
                LinearLayout userInfo = ViewBindings.findChildViewById(rootView, id);
                if (userInfo != null) {
                    // The root SwipeRefreshLayout is also the refresh layout.
                    return new CyrillicHomeDetailFragmentBinding((SwipeRefreshLayout) rootView,
                            albumGridListView,
                            (SwipeRefreshLayout) rootView,
                            titleName, userInfo);
                }
            }
        }
        // Reached on the first failed lookup; for a missing user_info the message ends with that
        // view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
