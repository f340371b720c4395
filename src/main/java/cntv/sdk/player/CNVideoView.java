/*
 * Plays a video info in two stages. prepare() stamps the info and starts an analyzer obtained from
 * AnalyzerFactory, and onAnalyzeTargetVideoSuccess hands the resolved URL to CNMediaPlayer and
 * starts polling. Analyzer callbacks and player events both append status codes to the shared
 * info, and publish() forwards only codes not yet delivered to the listeners through the
 * dispatcher. setVideoInfo must be called before prepare, because prepare, isDrm and publish
 * dereference the info without a null check.
 */
package cntv.sdk.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cntv.sdk.player.Info.CNVideoInfo;
import cntv.sdk.player.Info.LiveVideoInfo;
import cntv.sdk.player.Info.VideoErrorInfo;
import cntv.sdk.player.analyze.AnalyzerFactory;
import cntv.sdk.player.analyze.LiveTimeShiftView;
import cntv.sdk.player.bean.PlayMode;
import cntv.sdk.player.code.CNMediaPlayer;
import cntv.sdk.player.code.OnMediaPlayerListeners;
import cntv.sdk.player.param.LiveParam;
import cntv.sdk.player.util2.LogUtil;

/**
 * 视频视图：把视频信息交给解析器（策略 → VDN → 版权），解析成功后由播放器内核播放；
 * 解析与播放的状态码经 CNVideoEventDispatcher 通知监听者。
 */
public class CNVideoView extends FrameLayout implements ICNVideoView, LiveTimeShiftView.PlayerHost {

    /** getCurrentVideoState：已停止播放，解析器丢弃之后的应答 */
    private static final int STATE_STOPPED = 3;

    /**
     * Listeners register here. Status codes reach it through publish(), while buffering progress
     * is passed to it directly.
     */
    private final CNVideoEventDispatcher mDispatcher = new CNVideoEventDispatcher();
    private final CNMediaPlayer mMediaPlayer;
    private CNVideoInfo<?> mVideoInfo;
    private LiveTimeShiftView mAnalyzer;
    /**
     * It is 0 after prepare() and STATE_STOPPED after stopPlayback(), and the analyzer reads it
     * through getCurrentVideoState().
     */
    private int mVideoState;
    /** 当前播放地址所属视频信息的版本戳 */
    private long mPathStamp;

    public CNVideoView(Context context) {
        this(context, null);
    }

    public CNVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The constructor body runs after all field initializers, so mPlayerListeners, though
        // declared further down, is already set when it is handed to the player.
        mMediaPlayer = new CNMediaPlayer(context, this, mPlayerListeners);
    }

    public void setVideoInfo(CNVideoInfo<?> videoInfo) {
        mVideoInfo = videoInfo;
    }

    @Override
    public CNVideoInfo getCurrentVideoInfo() {
        return mVideoInfo;
    }

    public void addVideoListener(OnCNVideoListener listener) {
        mDispatcher.addListener(listener);
    }

    /**
     * 按当前视频信息开始解析，成功后播放
     */
    public void prepare() {
        mVideoState = 0;
        // A fresh stamp makes invalidStamp report true for the old path until
        // onAnalyzeTargetVideoSuccess copies the new stamp into mPathStamp.
        mVideoInfo.newStamp();
        mAnalyzer = AnalyzerFactory.create(this);
        // When the factory yields null, prepare ends without any analysis and without publishing a
        // status.
        if (mAnalyzer != null) {
            mAnalyzer.startLive();
        }
    }

    public void start() {
        // The code is recorded and published before the player is told to start.
        status(101);
        mMediaPlayer.start();
    }

    public void stopPlayback() {
        // Set first so getCurrentVideoState already reports the stop while polling and the player
        // are being shut down.
        mVideoState = STATE_STOPPED;
        status(103);
        // Null before the first prepare() or when the factory returned none.
        if (mAnalyzer != null) {
            mAnalyzer.stopPollingLiveTimeShiftProgramAndCopyright();
        }
        mMediaPlayer.stopPlayback();
    }

    // ── LiveTimeShiftView.PlayerHost ──

    @Override
    public boolean isDrm() {
        // Only live params carry a DRM flag, so any other param counts as non-DRM.
        return mVideoInfo.getParam() instanceof LiveParam && ((LiveParam) mVideoInfo.getParam()).isDrm();
    }

    @Override
    public int getCurrentVideoState() {
        return mVideoState;
    }

    /** 直播为当前时间，时移回看为起始时间加播放进度（毫秒） */
    @Override
    public long getLiveTimeShiftCurrentPosition() {
        // Example: a time-shift info beginning at 1,000,000 ms with the player at 30,000 ms yields
        // 1,030,000 ms, while a flag-101 live info yields the wall clock.
        return isTimeShift() ? mPlayerListeners.getBeginPosition() + mMediaPlayer.getCurrentPosition() : System.currentTimeMillis();
    }

    @Override
    public void onVdnJsonError(String url, Exception e, String error) {
        LogUtil.error("CNVideoView", "VDN数据解析错误：" + url + " " + error + " " + e);
    }

    @Override
    public void onAnalyzeTargetVideoSuccess() {
        // Statuses the analyzer queued before this callback go out before the player receives the
        // URL.
        publish();
        PlayMode playMode = mVideoInfo.getPlayMode();
        // Copied before setVideoPath so invalidStamp is already false for events about this path.
        mPathStamp = mVideoInfo.stamp();
        mMediaPlayer.setDrm(isDrm());
        mMediaPlayer.setEnableRenderView(true);
        // Precondition: the analyzer has set a play mode or a non-empty play-mode list, otherwise
        // getPlayMode yields null.
        mMediaPlayer.setVideoPath(playMode.getPlayUrl());
        // Polling starts only once a path is set, and stopPlayback stops it.
        mAnalyzer.startPollingLiveTimeShiftProgramAndCopyright();
    }

    @Override
    public void onAnalyzeTargetVideoError() {
        publish();
    }

    @Override
    public void onAnalyzeTargetVideoSync() {
        publish();
    }

    // ── 状态码 ──

    private boolean isTimeShift() {
        // Any live info whose flag is not 101 counts; a vod info never does.
        return mVideoInfo instanceof LiveVideoInfo && mVideoInfo.getFlag() != 101;
    }

    private void status(int status) {
        // Codes raised while no info is set are dropped rather than queued.
        if (mVideoInfo != null) {
            mVideoInfo.addStatus(status);
            publish();
        }
    }

    /** 分发尚未通知的状态码（解析器在成功/失败回调前加上的也在内） */
    private void publish() {
        // takeNewStatuses advances the info's cursor, so each code is dispatched once however
        // often publish runs.
        for (int status : mVideoInfo.takeNewStatuses()) {
            mDispatcher.onVideoStatusUpdate(mVideoInfo, status);
        }
    }

    // ── 播放器内核事件 ──

    private final OnMediaPlayerListeners mPlayerListeners = new OnMediaPlayerListeners() {
        @Override
        public boolean invalidStamp() {
            // True when no info is set, or when the info's stamp no longer matches the one copied
            // at analysis success, as happens after prepare() re-stamps it.
            return mVideoInfo == null || mVideoInfo.stamp() != mPathStamp;
        }

        @Override
        public void onVideoPath(String path) {
            status(107);
        }

        @Override
        public boolean onSetVideoPath(String path, long moveToMs) {
            return false;
        }

        @Override
        public void onCreated() {
            status(108);
        }

        @Override
        public long getBeginPosition() {
            // The offset in ms that getLiveTimeShiftCurrentPosition adds to the player position;
            // it is 0 for plain live and for vod.
            return isTimeShift() ? ((LiveVideoInfo) mVideoInfo).getBeginTimeMillis() : 0;
        }

        @Override
        public boolean isDrmAgentCheck() {
            return isDrm();
        }

        @Override
        public void onDrmAgentCheckFail(int reason, int code) {
            // The detail is stored before status 118 is published, so listeners can read it from
            // the info when that code arrives.
            mVideoInfo.setDrmErrorInfo(new VideoErrorInfo(reason, String.valueOf(code), "DRM licence refused"));
            status(118);
        }

        /** 渲染视图按视频尺寸自行调整 */
        @Override
        public void onVideoSizeChanged(int width, int height) {
        }

        @Override
        public void onPrepared() {
            status(110);
        }

        @Override
        public void onCompletion() {
            status(115);
        }

        @Override
        public void onSeekComplete() {
            status(117);
        }

        @Override
        public void onRendering() {
            status(111);
        }

        @Override
        public void onBufferBegin() {
            status(112);
        }

        @Override
        public void onBufferEnd() {
            status(113);
        }

        @Override
        public void onError(int what, int extra, String msg, Object extraInfo) {
            // Same order as the DRM case: detail first, then status 114.
            mVideoInfo.setPlayerErrorInfo(new VideoErrorInfo(what, String.valueOf(extra), msg));
            status(114);
        }

        @Override
        public void onBufferingUpdate(int percent) {
            // Buffer progress skips the status log and goes straight to the dispatcher.
            mDispatcher.onBufferingUpdate(mVideoInfo, percent);
        }

        @Override
        public void onBufferingUpdateComplete() {
            mDispatcher.onBufferingUpdateComplete(mVideoInfo);
        }

        /** 暂停画面盖在视频上，恢复播放时去掉 */
        @Override
        public void onShowPauseBitmap(Bitmap bitmap, boolean show) {
            setForeground(show ? new BitmapDrawable(getResources(), bitmap) : null);
        }

        @Override
        public void onDestroy() {
            status(109);
        }
    };
}
