/*
 * Builds a MediaPlayer on the given view group, then hands it the host's listeners once the parent
 * constructor returns.
 */
package cntv.sdk.player.code;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 视频视图使用的播放器内核：MediaPlayer 加上宿主的事件监听
 */
public class CNMediaPlayer extends MediaPlayer {

    public CNMediaPlayer(Context context, ViewGroup viewGroup, OnMediaPlayerListeners listeners) {
        super(context, viewGroup);
        setMediaPlayerListeners(listeners);
    }
}
