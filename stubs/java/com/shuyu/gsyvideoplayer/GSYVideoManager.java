// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu:GSYVideoPlayer, not served by any
// registry): the one player that plays now, paused / resumed / released with the activity, and
// the way back from window full screen.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {

    private static StandardGSYVideoPlayer current;

    /** Called by a player when it starts playing. */
    public static void setCurrent(StandardGSYVideoPlayer player) {
        current = player;
    }

    public static void onPause() {
        if (current != null) current.onVideoPause();
    }

    public static void onResume() {
        if (current != null) current.onVideoResume();
    }

    public static void releaseAllVideos() {
        if (current != null) current.release();
        current = null;
    }

    /** Puts a player that is full screen in this activity's window back in its place; false when none is. */
    public static boolean backFromWindowFull(Context context) {
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        View top = content.getChildAt(content.getChildCount() - 1);
        return top instanceof StandardGSYVideoPlayer && ((StandardGSYVideoPlayer) top).backFromWindowFull();
    }
}
