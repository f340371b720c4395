/*
 * The control surface a video view calls on its player core. It covers play, pause, stop and seek,
 * position and duration, speed and volume, snapshots and aspect ratio. It also gives access to the
 * underlying IOwnMediaPlayer and to the CDN address pair from getSipCip.
 */
package cntv.sdk.player.code;

import android.graphics.Bitmap;

import java.util.Map;

/**
 * 播放器内核对外的控制接口
 */
public interface ICNMediaPlayer {

    boolean setSpeed(float speed);

    void start();

    void resume();

    void suspend();

    void justStopPlayer();

    void pause();

    void stopPlayback();

    void release();

    String[] getSipCip();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    void seekTo(long msec);

    void seekToAndStart(long msec, boolean startWhenSeekCompleted);

    int getBufferPercentage();

    IOwnMediaPlayer getMediaPlayer();

    void setVolume(float leftVolume, float rightVolume);

    Map<String, String> getExtra();

    Bitmap getBitmap(int width, int height);

    Bitmap getBitmap(Bitmap bitmap);

    void setAspectRatio(int aspectRatio);

    String getPlayerVersion();

    String getPlayerType();

    String getDataSource();

    boolean isInPlaybackState();

    long getBeginPosition();
}
