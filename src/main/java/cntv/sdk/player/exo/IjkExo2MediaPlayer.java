/*
 * Adapts ExoPlayer to ijk's IMediaPlayer contract. Setters only record settings. prepareAsync
 * builds a fresh SimpleExoPlayer from them, with an HTTP source that carries the stored headers,
 * registers this object as its listener and prepares it. ExoPlayer callbacks then pass through the
 * preparing, buffering, seeking and audio-started flags, which turn repeated state changes into
 * one-shot ijk callbacks. A transfer listener keeps the cdnsip and cdncip response headers for
 * getSipCip. release drops the ExoPlayer; reset also clears the source, the size and the flags.
 */
package cntv.sdk.player.exo;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.video.VideoSize;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cntv.sdk.player.exo.render.DecryptingRenderersFactory;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * ExoPlayer 实现的 ijk IMediaPlayer。事件按 ijk 的约定转发：info 3 视频首帧、10002 音频开始、
 * 701/702 缓冲开始/结束、10001 视频旋转；DRM 播放使用解密渲染器。
 */
public class IjkExo2MediaPlayer implements IMediaPlayer, Player.Listener {

    /**
     * Kept as the application context, so the player built from it holds no Activity.
     */
    private final Context mAppContext;
    /**
     * Null until prepareAsync and again after release; the methods that touch it check for null
     * first.
     */
    private SimpleExoPlayer mPlayer;
    private String mDataSource;
    private Map<String, String> mHeaders = new HashMap<>();
    private Surface mSurface;
    /**
     * isPreparing, isBuffering and isSeeking turn ExoPlayer state changes into single ijk events.
     * isAudioStarted makes info 10002 fire only once per reset.
     */
    private boolean isDrm, isLooping, isPreparing, isBuffering, isSeeking, isAudioStarted;
    private float mSpeed = 1.0f, mPitch = 1.0f, mVolume = 1.0f;
    /**
     * SAR defaults to 1/1 until the first video size arrives.
     */
    private int mVideoWidth, mVideoHeight, mSarNum = 1, mSarDen = 1;
    private String mErrorMessage = "";
    /**
     * Volatile because the transfer listener writes it on ExoPlayer's loading thread while
     * getSipCip reads it from the caller's thread.
     */
    private volatile String[] mSipCip;

    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnRetryPlayListener mOnRetryPlayListener;

    public IjkExo2MediaPlayer(Context context) {
        mAppContext = context.getApplicationContext();
    }

    /**
     * Read only when prepareAsync builds the player; changing it afterwards does not affect a
     * player already built.
     */
    public void setDrm(boolean drm) {
        isDrm = drm;
    }

    /**
     * Stored so that prepareAsync can apply it to a new player; it is applied at once only if a
     * player already exists.
     */
    public void setSpeed(float speed, float pitch) {
        mSpeed = speed;
        mPitch = pitch;
        if (mPlayer != null) {
            mPlayer.setPlaybackParameters(new PlaybackParameters(speed, pitch));
        }
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    /** 播放地址应答头 cdnsip / cdncip，没有时为 null */
    public String[] getSipCip() {
        return mSipCip;
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        // A null holder clears the surface.
        setSurface(sh == null ? null : sh.getSurface());
    }

    @Override
    public void setSurface(Surface surface) {
        // Kept so that prepareAsync can attach it to a player built later.
        mSurface = surface;
        if (mPlayer != null) {
            mPlayer.setVideoSurface(surface);
        }
    }

    @Override
    public void setDataSource(String path) {
        mDataSource = path;
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        mDataSource = uri.toString();
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        mDataSource = uri.toString();
        // Null headers become an empty map, so the HTTP factory always receives a map.
        mHeaders = headers == null ? new HashMap<String, String>() : headers;
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException {
        throw new IOException("ExoPlayer cannot play a file descriptor");
    }

    @Override
    public String getDataSource() {
        return mDataSource;
    }

    @Override
    public void prepareAsync() {
        // Redirects between http and https are followed, and every request carries the stored
        // headers. The transfer listener sees each response, so getSipCip can report the CDN
        // addresses.
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true)
                .setDefaultRequestProperties(mHeaders)
                .setTransferListener(mSipCipListener);
        // A new player is built on each call; the decrypting renderers are used only when
        // setDrm(true) came first.
        mPlayer = new SimpleExoPlayer.Builder(mAppContext,
                isDrm ? new DecryptingRenderersFactory(mAppContext) : new DefaultRenderersFactory(mAppContext))
                .setMediaSourceFactory(new DefaultMediaSourceFactory(new DefaultDataSourceFactory(mAppContext, httpFactory)))
                .build();
        mPlayer.addListener(this);
        // Applies the settings made before the player existed: surface, repeat mode, volume, speed
        // and pitch.
        mPlayer.setVideoSurface(mSurface);
        mPlayer.setRepeatMode(isLooping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        mPlayer.setVolume(mVolume);
        mPlayer.setPlaybackParameters(new PlaybackParameters(mSpeed, mPitch));
        mPlayer.setMediaItem(MediaItem.fromUri(mDataSource));
        // Set before prepare, so the first STATE_BUFFERING is not reported as a buffering start
        // and the first STATE_READY raises onPrepared.
        isPreparing = true;
        mPlayer.prepare();
    }

    @Override
    public void start() {
        // ExoPlayer plays once playWhenReady is true and it is ready; calling start before
        // prepareAsync does nothing.
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    @Override
    public void pause() {
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(false);
        }
    }

    /** 屏幕常亮由渲染视图的 setKeepScreenOn 负责 */
    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public int getVideoWidth() {
        return mVideoWidth;
    }

    @Override
    public int getVideoHeight() {
        return mVideoHeight;
    }

    @Override
    public int getVideoSarNum() {
        return mSarNum;
    }

    @Override
    public int getVideoSarDen() {
        return mSarDen;
    }

    /** 与 ijk 相同：要求播放且处于就绪或缓冲中即为播放中 */
    @Override
    public boolean isPlaying() {
        if (mPlayer == null) {
            return false;
        }
        int state = mPlayer.getPlaybackState();
        return mPlayer.getPlayWhenReady() && (state == Player.STATE_READY || state == Player.STATE_BUFFERING);
    }

    @Override
    public void seekTo(long msec) {
        if (mPlayer != null) {
            // The flag is cleared, and onSeekComplete fired, at the next STATE_READY.
            isSeeking = true;
            mPlayer.seekTo(msec);
        }
    }

    @Override
    public long getCurrentPosition() {
        return mPlayer == null ? 0 : mPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        // An unknown duration (C.TIME_UNSET) reads as 0, as does having no player.
        return mPlayer == null || mPlayer.getDuration() == C.TIME_UNSET ? 0 : mPlayer.getDuration();
    }

    @Override
    public void release() {
        if (mPlayer != null) {
            // The listener is removed before release, so no further Exo events reach the ijk
            // listeners.
            mPlayer.removeListener(this);
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void reset() {
        // Unlike release, reset also forgets the source, the CDN addresses, the video size and the
        // event flags. Headers, surface, speed, volume, looping and the DRM flag stay for the next
        // prepareAsync.
        release();
        mDataSource = null;
        mSipCip = null;
        mVideoWidth = mVideoHeight = 0;
        isPreparing = isBuffering = isSeeking = isAudioStarted = false;
    }

    /** ExoPlayer 默认的音频属性即音乐流 */
    @Override
    public void setAudioStreamType(int streamType) {
    }

    @Override
    public void setLooping(boolean looping) {
        isLooping = looping;
        if (mPlayer != null) {
            mPlayer.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        }
    }

    @Override
    public boolean isLooping() {
        return isLooping;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // ExoPlayer has a single volume, so the two channels are averaged: 0.2 and 0.8 give 0.5.
        mVolume = (leftVolume + rightVolume) / 2;
        if (mPlayer != null) {
            mPlayer.setVolume(mVolume);
        }
    }

    @Override
    public int getAudioSessionId() {
        return mPlayer == null ? 0 : mPlayer.getAudioSessionId();
    }

    /** 唤醒由渲染视图的屏幕常亮代替 */
    @Override
    public void setWakeMode(Context context, int mode) {
    }

    /** ExoPlayer 在后台继续播放 */
    @Override
    public void setKeepInBackground(boolean keepInBackground) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    @Override
    public void setOnRetryPlayListener(OnRetryPlayListener listener) {
        mOnRetryPlayListener = listener;
    }

    // ── ExoPlayer 事件 → ijk 事件 ──

    @Override
    public void onPlaybackStateChanged(int state) {
        // Buffering counts only after preparation and is reported once until READY: entering
        // BUFFERING twice in a row gives a single info 701.
        if (state == Player.STATE_BUFFERING && !isPreparing && !isBuffering) {
            isBuffering = true;
            info(701, 0);
        } else if (state == Player.STATE_READY) {
            // The first READY after prepareAsync raises onPrepared; later READYs end a flagged
            // buffering spell with info 702.
            if (isPreparing) {
                isPreparing = false;
                if (mOnPreparedListener != null) mOnPreparedListener.onPrepared(this);
            } else if (isBuffering) {
                isBuffering = false;
                info(702, 0);
            }
            // Checked on its own, so a single READY can both end buffering and complete a seek.
            if (isSeeking) {
                isSeeking = false;
                if (mOnSeekCompleteListener != null) mOnSeekCompleteListener.onSeekComplete(this);
            }
        } else if (state == Player.STATE_ENDED) {
            if (mOnCompletionListener != null) mOnCompletionListener.onCompletion(this);
        }
        // Every state change also pushes the current buffered percentage to the buffering
        // listener.
        onIsLoadingChanged(false);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        if (mPlayer != null && mOnBufferingUpdateListener != null) {
            // getBufferedPercentage gives a value from 0 to 100; the isLoading argument itself is
            // ignored.
            mOnBufferingUpdateListener.onBufferingUpdate(this, mPlayer.getBufferedPercentage());
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        info(3, 0);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // Fires on the first switch to playing after construction or reset; later pauses and
        // resumes send nothing.
        if (isPlaying && !isAudioStarted) {
            isAudioStarted = true;
            info(10002, 0);
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        mVideoWidth = videoSize.width;
        mVideoHeight = videoSize.height;
        // The pixel aspect ratio is scaled onto a fixed denominator: 1.3333 gives 13333/10000, and
        // digits past the fourth decimal are cut off.
        mSarNum = (int) (videoSize.pixelWidthHeightRatio * 10000);
        mSarDen = 10000;
        // Rotation that ExoPlayer left unapplied goes out as info's extra, in degrees; a rotation
        // of zero sends nothing.
        if (videoSize.unappliedRotationDegrees != 0) {
            info(10001, videoSize.unappliedRotationDegrees);
        }
        if (mOnVideoSizeChangedListener != null) {
            mOnVideoSizeChangedListener.onVideoSizeChanged(this, mVideoWidth, mVideoHeight, mSarNum, mSarDen);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Uses the cause's toString when a cause exists, else the message; a null message becomes
        // the text "null".
        mErrorMessage = String.valueOf(error.getCause() != null ? error.getCause() : error.getMessage());
        // what is always 1 and extra carries ExoPlaybackException.type, so listeners tell the
        // error kinds apart by extra.
        if (mOnErrorListener != null) mOnErrorListener.onError(this, 1, error.type);
    }

    private void info(int what, int extra) {
        if (mOnInfoListener != null) mOnInfoListener.onInfo(this, what, extra);
    }

    /** 记录播放地址应答头中的 CDN 服务端 / 客户端 IP */
    private final TransferListener mSipCipListener = new TransferListener() {
        @Override
        public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        }

        @Override
        public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
            // Both headers must be present and non-empty. Otherwise the earlier pair is kept, so
            // the value comes from the last response that had both.
            List<String> sip = source.getResponseHeaders().get("cdnsip");
            List<String> cip = source.getResponseHeaders().get("cdncip");
            if (sip != null && cip != null && !sip.isEmpty() && !cip.isEmpty()) {
                mSipCip = new String[]{sip.get(0), cip.get(0)};
            }
        }

        @Override
        public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
        }

        @Override
        public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        }
    };
}
