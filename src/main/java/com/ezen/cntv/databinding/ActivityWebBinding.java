/*
 * Gives typed access to the title TextView and WebView of an inflated web screen layout. Both
 * inflate overloads load the layout and hand its root to bind, which checks each required child in
 * turn before the private constructor stores them.
 */
package com.ezen.cntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.cntv.R;

/**
 * Binding class for activity_web.xml (a title TextView and a WebView).
 */
public final class ActivityWebBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView titleName;
    @NonNull public final WebView webView;

    private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull TextView titleName, @NonNull WebView webView) {
        this.rootView = rootView;
        this.titleName = titleName;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters for the root; attaching happens below, so
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebBinding bind(@NonNull View rootView) {
        int id = R.id.title_name;
        TextView titleName = ViewBindings.findChildViewById(rootView, id);
        if (titleName != null) {
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView != null) {
                // The cast assumes the layout root is a LinearLayout; any other root type throws
                // ClassCastException here.
                return new ActivityWebBinding((LinearLayout) rootView, titleName, webView);
            }
        }
        // id still holds the last lookup tried, so the message names the first absent view: if the
        // title is found but webView is missing, it reports webView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
