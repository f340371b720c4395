/*
 * Groups the slide state codes and the listener interfaces through which a player and its gesture
 * handling report events. Each media listener extends the MediaPlayer interface of the same name
 * and adds an overload taking CntvPlayer, so an implementer must supply both methods.
 * OnSlideListener reports a gesture as a start, repeated sliding updates with a distance, and an
 * end. OnSurfaceListener reports surface creation and destruction.
 */
package com.media;

import android.media.MediaPlayer;

/**
 * 播放监听器
 *
 */
public class PlayListener {

    /** 不滑动状态 */
    public static final int SLIDE_STATE_NONE = 0;

    /** 右滑 */
    public static final int SLIDE_STATE_RIGHT = 1;

    /** 左滑 */
    public static final int SLIDE_STATE_LEFT = 2;

    /** 上滑 */
    public static final int SLIDE_STATE_UP = 3;

    /** 往下滑 */
    public static final int SLIDE_STATE_DOWN = 4;

    /** 水平滑动 */
    public static final int SLIDE_STATE_HORIZONRAL = 5;

    /** 垂直滑动 */
    public static final int SLIDE_STATE_VERTICAL = 6;

    public interface OnVideoSizeChangedListener extends MediaPlayer.OnVideoSizeChangedListener {
        public abstract void onVideoSizeChanged(CntvPlayer mp, int width, int height);
    }

    public interface OnCompletionListener extends MediaPlayer.OnCompletionListener {
        public abstract void onCompletion(CntvPlayer mp);
    }

    public interface OnBufferingUpdateListener extends MediaPlayer.OnBufferingUpdateListener {
        public abstract void onBufferingUpdate(CntvPlayer mp, int percent);
    }

    public interface OnSeekCompleteListener extends MediaPlayer.OnSeekCompleteListener {
        public abstract void onSeekComplete(CntvPlayer mp);
    }

    public interface OnPreparedListener extends MediaPlayer.OnPreparedListener {
        public abstract void onPrepared(CntvPlayer mp);
    }

    /**
     * For the inherited MediaPlayer version, returning true marks the error handled, while false
     * leads MediaPlayer to call its completion listener.
     */
    public interface OnErrorListener extends MediaPlayer.OnErrorListener {
        public abstract boolean onError(CntvPlayer mp, int what, int extra);
    }

    public interface OnInfoListener extends MediaPlayer.OnInfoListener {
        public abstract boolean onInfo(CntvPlayer mp, int what, int extra);
    }

    /**
     * Slide callbacks receive one of the SLIDE_STATE codes above; codes 1 to 4 name a direction,
     * while 5 and 6 name only an axis.
     */
    public interface OnSlideListener {
        /**
         * 滑动结束时调用
         * @param state 滑动状态
         * @param slideDistance 滑动位移
         */
        public abstract void onSlideEnd(int state, int slideDistance);

        /**
         * 滑动开始时调用
         * @param state 滑动状态
         */
        public abstract void onSlideStart(int state);

        /**
         * 滑动中不断调用
         * @param state 滑动状态
         * @param slideDistance 滑动位移
         */
        public abstract void onSliding(int state, int slideDistance);
    }

    public interface OnSurfaceListener {
        public abstract void onSurfaceCreate();
        public abstract void onSurfaceDestroyed();
    }

}
