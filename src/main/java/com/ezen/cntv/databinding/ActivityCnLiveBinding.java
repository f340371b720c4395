/*
 * Holds typed references to the views of the activity_cn_live layout: a close button, a video
 * view, a controller container and a time label, all under a FrameLayout root. inflate creates the
 * layout and hands it to bind. bind looks up each view by id and throws as soon as one is absent.
 * So a binding object exists only when all four views were found.
 */
package com.ezen.cntv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cntv.sdk.player.CNVideoView;

import com.ezen.cntv.R;

/**
 * ************************************************************************
 * 描述：ActivityCnLive 视图绑定类
 * ************************************************************************
 */

public final class ActivityCnLiveBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final CNVideoView cnVideoView;

    @NonNull
    public final ConstraintLayout controllerView;

    @NonNull
    public final TextView timeLabel;

    /**
     * Private: instances come only from bind, which has already checked every argument for null.
     */
    private ActivityCnLiveBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeBtn,
                                  @NonNull CNVideoView cnVideoView, @NonNull ConstraintLayout controllerView,
                                  @NonNull TextView timeLabel) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.cnVideoView = cnVideoView;
        this.controllerView = controllerView;
        this.timeLabel = timeLabel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCnLiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no LayoutParams from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCnLiveBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout root itself rather than
        // parent. When attachToParent is true, parent must be non-null and the root is added after
        // inflation.
        View root = inflater.inflate(R.layout.activity_cn_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCnLiveBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each lookup, so a break leaves it naming the first absent view. The
        // checks run in this order and stop at the first miss.
        missingId:
        {
            id = R.id.close_btn;
            // findChildViewById searches the descendants of rootView, so views nested inside other
            // containers are found too.
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.cn_video_view;
            CNVideoView cnVideoView = ViewBindings.findChildViewById(rootView, id);
            if (cnVideoView == null) {
                break missingId;
            }

            id = R.id.controller_view;
            ConstraintLayout controllerView = ViewBindings.findChildViewById(rootView, id);
            if (controllerView == null) {
                break missingId;
            }

            id = R.id.time_label;
            TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
            if (timeLabel == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; otherwise ClassCastException
            // is thrown.
            return new ActivityCnLiveBinding((FrameLayout) rootView, closeBtn, cnVideoView,
                    controllerView, timeLabel);
        }
        // getResourceName turns the numeric id left by the failed step into a readable resource
        // name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
