/*
 * Wraps another IOwnMediaPlayer and passes playback, data-source, surface and property calls
 * straight to it. The listener setters are where the class adds behaviour. Each non-null listener
 * is wrapped so that the backend's callback is raised again with this proxy as the player
 * argument, and a null listener clears the backend's listener. Callers therefore always get back
 * the object they registered with, and a subclass can override single methods while the rest keep
 * forwarding.
 */
package cntv.sdk.player.code;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

public class OwnMediaPlayerProxy implements IOwnMediaPlayer {
    /**
     * The backend media player behind this proxy.
     */
    protected final IOwnMediaPlayer mBackEndMediaPlayer;

    /**
     * Keeps the backend for the proxy's whole lifetime; the field is final, so it cannot be
     * swapped later.
     */
    public OwnMediaPlayerProxy(IOwnMediaPlayer backEndMediaPlayer) {
        mBackEndMediaPlayer = backEndMediaPlayer;
    }

    public void setDisplay(SurfaceHolder sh) {
        mBackEndMediaPlayer.setDisplay(sh);
    }

    /**
     * Any IOException from the backend reaches the caller unchanged; the other setDataSource
     * overloads behave the same way.
     */
    public void setDataSource(String path) throws IOException {
        mBackEndMediaPlayer.setDataSource(path);
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        mBackEndMediaPlayer.setDataSource(context, uri);
    }

    public void setDataSource(Context context, Uri uri, Map<String, String> headers)
            throws IOException {
        mBackEndMediaPlayer.setDataSource(context, uri, headers);
    }

    public void setDataSource(FileDescriptor fd) throws IOException {
        mBackEndMediaPlayer.setDataSource(fd);
    }

    public String getDataSource() {
        return mBackEndMediaPlayer.getDataSource();
    }

    /**
     * The call returns before preparation ends. The result reaches callers through the listener
     * installed by setOnPreparedListener, which reports this proxy, not the backend.
     */
    public void prepareAsync() {
        mBackEndMediaPlayer.prepareAsync();
    }

    public void start() {
        mBackEndMediaPlayer.start();
    }


    public void stop() {
        mBackEndMediaPlayer.stop();
    }


    public void pause() {
        mBackEndMediaPlayer.pause();
    }


    public void setScreenOnWhilePlaying(boolean screenOn) {
        mBackEndMediaPlayer.setScreenOnWhilePlaying(screenOn);
    }


    public int getVideoWidth() {
        return mBackEndMediaPlayer.getVideoWidth();
    }


    public int getVideoHeight() {
        return mBackEndMediaPlayer.getVideoHeight();
    }


    public boolean isPlaying() {
        return mBackEndMediaPlayer.isPlaying();
    }


    /**
     * The position is a long in milliseconds and is passed on unchanged.
     */
    public void seekTo(long msec) {
        mBackEndMediaPlayer.seekTo(msec);
    }


    public long getCurrentPosition() {
        return mBackEndMediaPlayer.getCurrentPosition();
    }


    public long getDuration() {
        return mBackEndMediaPlayer.getDuration();
    }


    /**
     * Skips the call when the backend is null, unlike most of the other forwarding methods.
     */
    public void release() {
        if (mBackEndMediaPlayer != null) mBackEndMediaPlayer.release();
    }


    /**
     * Uses the same null guard as release.
     */
    public void reset() {
        if (mBackEndMediaPlayer != null) mBackEndMediaPlayer.reset();
    }


    public void setAudioStreamType(int streamType) {
        mBackEndMediaPlayer.setAudioStreamType(streamType);
    }


    public void setLooping(boolean looping) {
        mBackEndMediaPlayer.setLooping(looping);
    }


    public boolean isLooping() {
        return mBackEndMediaPlayer.isLooping();
    }


    public void setVolume(float leftVolume, float rightVolume) {
        mBackEndMediaPlayer.setVolume(leftVolume, rightVolume);
    }


    /**
     * Wraps the listener so that onPrepared receives this proxy instead of the backend. A null
     * listener is passed on so the backend's listener is removed.
     */
    public void setOnPreparedListener(OnPreparedListener listener) {
        if (listener != null) {
            mBackEndMediaPlayer.setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared(IOwnMediaPlayer iMediaPlayer) {
                    // Passing OwnMediaPlayerProxy.this means the listener never sees the backend
                    // object, so any calls it makes on the player go back through this proxy.
                    listener.onPrepared(OwnMediaPlayerProxy.this);
                }
            });
        } else {
            mBackEndMediaPlayer.setOnPreparedListener(null);
        }
    }


    /**
     * Uses the same wrap-or-clear pattern as setOnPreparedListener, for completion events.
     */
    public void setOnCompletionListener(OnCompletionListener listener) {
        if (listener != null) {
            mBackEndMediaPlayer.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(IOwnMediaPlayer iMediaPlayer) {
                    listener.onCompletion(OwnMediaPlayerProxy.this);
                }
            });
        } else {
            mBackEndMediaPlayer.setOnCompletionListener(null);
        }
    }

    @Override
    public void setOnRetryPlayListener(OnRetryPlayListener listener) {
        if (listener != null) {
            mBackEndMediaPlayer.setOnRetryPlayListener(new OnRetryPlayListener() {
                @Override
                public void onRetryPlay(IOwnMediaPlayer mp, int times) {
                    listener.onRetryPlay(OwnMediaPlayerProxy.this, times);
                }
            });
        } else {
            mBackEndMediaPlayer.setOnRetryPlayListener(null);
        }
    }


    /**
     * The buffering percentage from the backend reaches the caller's listener unchanged, with this
     * proxy as the player.
     */
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        if (listener != null) {
            mBackEndMediaPlayer.setOnBufferingUpdateListener(new OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(IOwnMediaPlayer iMediaPlayer, int percent) {
                    listener.onBufferingUpdate(OwnMediaPlayerProxy.this, percent);
                }
            });
        } else {
            mBackEndMediaPlayer.setOnBufferingUpdateListener(null);
        }
    }


    /**
     * Uses the same wrap-or-clear pattern for seek completion.
     */
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        if (listener != null) {
            mBackEndMediaPlayer.setOnSeekCompleteListener(new OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(IOwnMediaPlayer iMediaPlayer) {
                    listener.onSeekComplete(OwnMediaPlayerProxy.this);
                }
            });
        } else {
            mBackEndMediaPlayer.setOnSeekCompleteListener(null);
        }
    }


    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        if (listener != null) {
            mBackEndMediaPlayer.setOnVideoSizeChangedListener(new OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(IOwnMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
                    listener.onVideoSizeChanged(OwnMediaPlayerProxy.this, width, height, sarNum, sarDen);
                }
            });
        } else {
            mBackEndMediaPlayer.setOnVideoSizeChangedListener(null);
        }
    }


    public void setOnInfoListener(OnInfoListener listener) {
        if (listener != null) {
            mBackEndMediaPlayer.setOnInfoListener(new OnInfoListener() {
                @Override
                public boolean onInfo(IOwnMediaPlayer iMediaPlayer, int what, int extra) {
                    // Returns the listener's boolean to the backend, so the caller's listener
                    // decides whether the info event counts as handled.
                    return listener.onInfo(OwnMediaPlayerProxy.this, what, extra);
                }
            });
        } else {
            mBackEndMediaPlayer.setOnInfoListener(null);
        }
    }


    public void setOnErrorListener(OnErrorListener listener) {
        if (listener != null) {
            mBackEndMediaPlayer.setOnErrorListener(new OnErrorListener() {
                @Override
                public boolean onError(IOwnMediaPlayer iMediaPlayer, int what, int extra) {
                    // Returns the listener's answer to the backend, so whether the error counts as
                    // handled is left to the caller's listener.
                    return listener.onError(OwnMediaPlayerProxy.this, what, extra);
                }
            });
        } else {
            mBackEndMediaPlayer.setOnErrorListener(null);
        }
    }


    public int getAudioSessionId() {
        return mBackEndMediaPlayer.getAudioSessionId();
    }


    public void setWakeMode(Context context, int mode) {
        mBackEndMediaPlayer.setWakeMode(context, mode);
    }

    public int getVideoSarNum() {
        return mBackEndMediaPlayer.getVideoSarNum();
    }

    public int getVideoSarDen() {
        return mBackEndMediaPlayer.getVideoSarDen();
    }

    /**
     * Sets the output Surface on the backend; this is an alternative to passing a SurfaceHolder
     * through setDisplay.
     */
    public void setSurface(Surface surface) {
        mBackEndMediaPlayer.setSurface(surface);
    }

    public void setKeepInBackground(boolean keepInBackground) {
        mBackEndMediaPlayer.setKeepInBackground(keepInBackground);
    }

    public void setLogEnabled(boolean enable) {
    }

    public boolean isPlayable() {
        return false;
    }

    /**
     * Returns the backend media player used in this proxy.
     */
    public IOwnMediaPlayer getInternalMediaPlayer() {
        return mBackEndMediaPlayer;
    }
}
