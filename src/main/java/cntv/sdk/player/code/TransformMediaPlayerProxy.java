/*
 * Adapts an ijkplayer IMediaPlayer to the IOwnMediaPlayer interface, so code written against
 * IOwnMediaPlayer can drive that player. Most calls pass straight through. Each listener setter
 * wraps the caller's IOwnMediaPlayer listener in the matching IMediaPlayer listener type, turns
 * each callback into the caller's form and puts this proxy in as the player argument. A null
 * listener clears the backend listener. setDataSource(String) catches whatever the backend throws
 * and rethrows it through sneakyThrow, so that method does not need to declare a checked
 * exception.
 */
package cntv.sdk.player.code;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class TransformMediaPlayerProxy implements IOwnMediaPlayer {
    /**
     * The backend media player behind this proxy.
     */
    protected final IMediaPlayer mBackEndMediaPlayer;

    /**
     * Holds the IMediaPlayer for the proxy's whole lifetime; the field is final.
     */
    public TransformMediaPlayerProxy(IMediaPlayer backEndMediaPlayer) {
        mBackEndMediaPlayer = backEndMediaPlayer;
    }

    public void setDisplay(SurfaceHolder sh) {
        mBackEndMediaPlayer.setDisplay(sh);
    }

    /**
     * Declares no checked exception even though the backend call may throw one. Any Throwable,
     * checked or not, is rethrown unchanged, so callers cannot rely on the signature to warn them
     * about an IOException.
     */
    public void setDataSource(String path) {
        try {
            mBackEndMediaPlayer.setDataSource(path);
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally; writing throw here only tells the compiler that
            // this path ends.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The other overloads declare IOException and let it pass through directly, with no rethrow
     * trick.
     */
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
     * Preparation finishes later; the outcome arrives through the wrapped listener set by
     * setOnPreparedListener.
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
     * Skips the call when the backend is null; reset below has the same guard.
     */
    public void release() {
        if (mBackEndMediaPlayer != null) mBackEndMediaPlayer.release();
    }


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

    @Override
    public void setOnRetryPlayListener(final OnRetryPlayListener listener) {
        if (listener != null) {
            // Registers an IMediaPlayer.OnRetryPlayListener, which is a different type from this
            // interface's OnRetryPlayListener, so the caller's listener must be adapted rather
            // than passed on.
            mBackEndMediaPlayer.setOnRetryPlayListener(new IMediaPlayer.OnRetryPlayListener() {
                @Override
                public void onRetryPlay(IMediaPlayer mp, int times) {
                    // Passes the retry count on unchanged and replaces the IMediaPlayer argument
                    // with this proxy.
                    listener.onRetryPlay(TransformMediaPlayerProxy.this, times);
                }
            });
        } else {
            mBackEndMediaPlayer.setOnRetryPlayListener(null);
        }
    }


    /**
     * Uses the same adapt-or-clear pattern; the backend's prepared callback is turned into the
     * caller's callback with this proxy as the player.
     */
    public void setOnPreparedListener(final OnPreparedListener listener) {
        if (listener != null) {
            mBackEndMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    listener.onPrepared(TransformMediaPlayerProxy.this);
                }
            });
        } else {
            mBackEndMediaPlayer.setOnPreparedListener(null);
        }
    }


    /**
     * Adapts completion events the same way; a null listener unregisters the backend's listener.
     */
    public void setOnCompletionListener(final OnCompletionListener listener) {
        if (listener != null) {
            mBackEndMediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    listener.onCompletion(TransformMediaPlayerProxy.this);
                }
            });
        } else {
            mBackEndMediaPlayer.setOnCompletionListener(null);
        }
    }


    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
        if (listener != null) {
            mBackEndMediaPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
                    // The buffering percentage is passed on unchanged, with this proxy as the
                    // player.
                    listener.onBufferingUpdate(TransformMediaPlayerProxy.this, percent);
                }
            });
        } else {
            mBackEndMediaPlayer.setOnBufferingUpdateListener(null);
        }
    }


    /**
     * Adapts seek-complete events the same way, so listeners see this proxy rather than the
     * IMediaPlayer.
     */
    public void setOnSeekCompleteListener(final OnSeekCompleteListener listener) {
        if (listener != null) {
            mBackEndMediaPlayer.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(IMediaPlayer iMediaPlayer) {
                    listener.onSeekComplete(TransformMediaPlayerProxy.this);
                }
            });
        } else {
            mBackEndMediaPlayer.setOnSeekCompleteListener(null);
        }
    }


    public void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener listener) {
        if (listener != null) {
            mBackEndMediaPlayer.setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
                    // Width, height, sarNum and sarDen pass through exactly as the backend reports
                    // them.
                    listener.onVideoSizeChanged(TransformMediaPlayerProxy.this, width, height, sarNum, sarDen);
                }
            });
        } else {
            mBackEndMediaPlayer.setOnVideoSizeChangedListener(null);
        }
    }


    public void setOnInfoListener(final OnInfoListener listener) {
        if (listener != null) {
            mBackEndMediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                    // Returns the caller's boolean to the backend, so the caller's listener
                    // decides whether the info event counts as handled.
                    return listener.onInfo(TransformMediaPlayerProxy.this, what, extra);
                }
            });
        } else {
            mBackEndMediaPlayer.setOnInfoListener(null);
        }
    }


    public void setOnErrorListener(final OnErrorListener listener) {
        if (listener != null) {
            mBackEndMediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                    // Returns the caller's answer to the backend, so whether the error counts as
                    // handled is left to the caller's listener.
                    return listener.onError(TransformMediaPlayerProxy.this, what, extra);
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
     * Returns the backend IMediaPlayer used in this proxy.
     */
    public IMediaPlayer getInternalMediaPlayer() {
        return mBackEndMediaPlayer;
    }

    /**
     * Rethrows the given throwable unchanged without having to declare it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // At the call site, T is inferred as RuntimeException, so the compiler asks for no throws
        // clause. The cast is erased at runtime, so the original Throwable object is thrown with
        // its own type and stack trace.
        throw (T) throwable;
    }
}
