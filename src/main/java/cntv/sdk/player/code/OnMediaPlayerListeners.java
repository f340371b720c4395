/*
 * Mixes queries the core puts to its host with events it reports. The queries cover a stale
 * request, a path takeover, whether to run a DRM check, and the begin position. The events run
 * from creation through buffering, errors and pause snapshots to destruction.
 */
package cntv.sdk.player.code;

import android.graphics.Bitmap;

/**
 * 播放器内核回调给宿主（视频视图）的事件
 */
public interface OnMediaPlayerListeners {

    /** 播放请求已过期（宿主已切换视频）时返回 true */
    boolean invalidStamp();

    void onVideoPath(String path);

    /** 返回 true 表示宿主接管该播放地址 */
    boolean onSetVideoPath(String path, long moveToMs);

    void onCreated();

    long getBeginPosition();

    /** 是否需要在播放前做 DRM 校验 */
    boolean isDrmAgentCheck();

    void onDrmAgentCheckFail(int reason, int code);

    void onVideoSizeChanged(int width, int height);

    void onPrepared();

    void onCompletion();

    void onSeekComplete();

    void onRendering();

    void onBufferBegin();

    void onBufferEnd();

    void onError(int what, int extra, String msg, Object extraInfo);

    void onBufferingUpdate(int percent);

    void onBufferingUpdateComplete();

    void onShowPauseBitmap(Bitmap bitmap, boolean show);

    void onDestroy();
}
