/*
 * Gives typed access to a RecyclerView and a title TextView inside a FrameLayout root for a home
 * screen layout. Inflating loads the layout and passes the root to bind, which requires both
 * children and reports the first missing one by resource name.
 */
package com.ezen.cntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.cntv.R;

/**
 * Binding class for cyrillic_home_fragment.xml.
 */
public final class CyrillicHomeFragmentBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView titleName;

    /**
     * Private so that a binding always holds both verified children.
     */
    private CyrillicHomeFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
                                        @NonNull TextView titleName) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleName = titleName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() { return rootView; }

    @NonNull
    public static CyrillicHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CyrillicHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that attaching, when asked for, happens once through
        // addView; that path needs a non-null parent.
        View root = inflater.inflate(R.layout.cyrillic_home_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CyrillicHomeFragmentBinding bind(@NonNull View rootView) {
        int id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.title_name;
            TextView titleName = ViewBindings.findChildViewById(rootView, id);
            if (titleName != null) {
                // The FrameLayout cast runs only after both children are found, so a missing child
                // is reported before a wrong root type.
                return new CyrillicHomeFragmentBinding((FrameLayout) rootView, recyclerView, titleName);
            }
        }
        // If recycler_view is absent the title lookup is skipped and id still names recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
