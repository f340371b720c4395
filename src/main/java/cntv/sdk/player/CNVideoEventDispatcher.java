/*
 * Fans out player events to one optional controller and a list of listeners, and turns raw numeric
 * status codes into those events. The constructor seeds the list with trackers from the global
 * player configuration. addListener, removeListener and setController change the targets
 * afterwards. Every callback notifies the controller first and then each listener in list order.
 * onVideoStatusUpdate is the main entry: it logs the code by name, asks the controller to resync,
 * forwards the raw code to listeners, and then calls this object's own callbacks such as
 * onLoadingEnd, onError or onNoCopyright, so one status can reach each target several times in a
 * fixed order.
 */
package cntv.sdk.player;

import cntv.sdk.player.Info.CNVideoInfo;
import cntv.sdk.player.Info.LiveVideoInfo;
import cntv.sdk.player.Info.NoCopyrightInfo;
import cntv.sdk.player.Info.VideoErrorInfo;
import cntv.sdk.player.Info.VodVideoInfo;
import cntv.sdk.player.config.CNPlayer;
import cntv.sdk.player.controller.ControllerListener;
import cntv.sdk.player.trackers.CNVideoTrackerFactory;
import cntv.sdk.player.util2.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Because it implements the same interface it relays, one dispatcher can sit wherever a single
 * OnCNVideoListener is accepted while still serving many targets.
 */
public class CNVideoEventDispatcher implements OnCNVideoListener {
    /**
     * Log tag for the status names written by onVideoStatusUpdate.
     */
    private String statusTag = "Status";
    /**
     * Optional controller; while it is null, events reach only the listeners. When set, it is
     * notified before any listener, and for status updates it gets syncUpdateController instead of
     * the raw code.
     */
    private ControllerListener controller;
    /**
     * Targets in notification order. Duplicates are kept, so a listener added twice is called
     * twice per event.
     */
    private ArrayList<OnCNVideoListener> listeners = new ArrayList<>();

    public CNVideoEventDispatcher() {
        // A missing factory or a null tracker list leaves the list empty rather than failing.
        CNVideoTrackerFactory videoTrackerFactory = CNPlayer.INSTANCE.getVideoTrackerFactory();
        if (videoTrackerFactory != null) {
            List<OnCNVideoListener> onCNVideoListener = videoTrackerFactory.createVideoTrackers();
            if (onCNVideoListener != null) {
                // Trackers are inserted here, before any addListener call can append, so they are
                // notified ahead of listeners added later.
                listeners.addAll(onCNVideoListener);
            }
        }
    }

    /**
     * Appends without checking for duplicates or null; a null entry would make the next dispatch
     * loop throw a NullPointerException when it calls it.
     */
    public void addListener(OnCNVideoListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * Replaces any previous controller; passing null detaches it, after which dispatch goes only
     * to listeners.
     */
    public void setController(ControllerListener controller) {
        this.controller = controller;
    }

    /**
     * ArrayList.remove(Object) drops only the first equal entry, so a listener added twice must be
     * removed twice; removing one that is absent does nothing.
     */
    public void removeListener(OnCNVideoListener listener) {
        if (listeners != null) {
            this.listeners.remove(listener);
        }
    }

    @Override
    public void onBufferingUpdate(CNVideoInfo cnVideoInfo, int percent) {
        // The controller receives only the percent, while listeners also get the video info,
        // passed on unchanged; the percent is not range-checked.
        if (controller != null) {
            controller.onBufferingUpdate(percent);
        }
        // Iterates the live list, so a callback that adds or removes listeners changes the list
        // mid-iteration, which ArrayList's iterator reports with ConcurrentModificationException;
        // the same holds for every loop in this class.
        for (OnCNVideoListener listener : listeners) {
            listener.onBufferingUpdate(cnVideoInfo, percent);
        }
    }

    @Override
    public void onBufferingUpdateComplete(CNVideoInfo cnVideoInfo) {
        if (controller != null) {
            controller.onBufferingUpdateComplete();
        }
        for (OnCNVideoListener listener : listeners) {
            listener.onBufferingUpdateComplete(cnVideoInfo);
        }
    }

    @Override
    public void onCompletion() {
        if (controller != null) {
            controller.onCompletion();
        }
        for (OnCNVideoListener listener : listeners) {
            listener.onCompletion();
        }
    }

    @Override
    public void onError(VideoErrorInfo videoErrorInfo) {
        // Reached both directly and from onVideoStatusUpdate, which passes an error object taken
        // from the video info; it is forwarded as is, even when null.
        if (controller != null) {
            controller.onError(videoErrorInfo);
        }
        for (OnCNVideoListener listener : listeners) {
            listener.onError(videoErrorInfo);
        }
    }

    @Override
    public void onLoadingBegin() {
        // Also fired from onVideoStatusUpdate for codes that start loading, such as 108
        // PLAYER_CREATED or 112 PLAYER_BUFFER_BEGIN.
        if (controller != null) {
            controller.onLoadingBegin();
        }
        // The loop variable uses the loading-status interface, which compiles only because
        // OnCNVideoListener is a subtype of it; it walks the same list.
        for (ICNVideoView.OnLoadingStatusListener listener : listeners) {
            listener.onLoadingBegin();
        }
    }

    @Override
    public void onLoadingEnd() {
        if (controller != null) {
            controller.onLoadingEnd();
        }
        for (ICNVideoView.OnLoadingStatusListener listener : listeners) {
            listener.onLoadingEnd();
        }
    }

    @Override
    public void onNoCopyright(NoCopyrightInfo noCopyrightInfo) {
        // onVideoStatusUpdate builds the NoCopyrightInfo from a fixed integer per status code and
        // sends it through here.
        if (controller != null) {
            controller.onNoCopyright(noCopyrightInfo);
        }
        for (OnCNVideoListener listener : listeners) {
            listener.onNoCopyright(noCopyrightInfo);
        }
    }

    @Override
    public void onPrepared() {
        // When triggered from status 110, this follows onLoadingEnd, so targets see loading end
        // before prepared.
        if (controller != null) {
            controller.onPrepared();
        }
        for (OnCNVideoListener listener : listeners) {
            listener.onPrepared();
        }
    }

    @Override
    public void onRenderingStart() {
        if (controller != null) {
            controller.onRenderingStart();
        }
        for (OnCNVideoListener listener : listeners) {
            listener.onRenderingStart();
        }
    }

    @Override
    public void onSeekComplete() {
        if (controller != null) {
            controller.onSeekComplete();
        }
        for (OnCNVideoListener listener : listeners) {
            listener.onSeekComplete();
        }
    }

    @Override
    public void onSubtitleHide(long before) {
        // The time value is passed through unchanged to controller and listeners, with no range
        // check; onSubtitleShow below does the same with its text.
        if (controller != null) {
            controller.onSubtitleHide(before);
        }
        for (OnCNVideoListener listener : listeners) {
            listener.onSubtitleHide(before);
        }
    }

    @Override
    public void onSubtitleShow(long before, String text) {
        if (controller != null) {
            controller.onSubtitleShow(before, text);
        }
        for (OnCNVideoListener listener : listeners) {
            listener.onSubtitleShow(before, text);
        }
    }

    @Override
    public void onVideoStatusUpdate(CNVideoInfo videoInfo, int status) {
        // Logging only. Codes missing here, such as 25, 30 or 74, log nothing yet are still
        // handled by the second switch, and unknown codes fall to default silently.
        switch (status) {
            case 9:
                LogUtil.info(statusTag, "ANALYZE_TARGET_BEGIN");
                break;
            case 1:
                LogUtil.info(statusTag, "VOD_VDNING");
                break;
            case 2:
                LogUtil.info(statusTag, "VOD_M3U8ING");
                break;
            case 45:
                LogUtil.info(statusTag, "VOD_DEFSTREAMING");
                break;
            case 56:
                LogUtil.info(statusTag, "VOD_AUDIO_PARAM_ERROR");
                break;
            case 63:
                LogUtil.info(statusTag, "VOD_VDN_CACHE_SUCCEED");
                break;
            case 64:
                LogUtil.info(statusTag, "VOD_M3U8_CACHE_SUCCEED");
                break;
            case 65:
                LogUtil.info(statusTag, "VOD_DEFSTREAM_CACHE_COMPLETE");
                break;
            case 43:
                LogUtil.info(statusTag, "VOD_VDN_SUCCEED");
                break;
            case 44:
                LogUtil.info(statusTag, "VOD_M3U8_SUCCEED");
                break;
            case 46:
                LogUtil.info(statusTag, "VOD_DEFSTREAM_COMPLETE");
                break;
            case 47:
                LogUtil.info(statusTag, "VOD_COMPLETE");
                break;
            case 48:
                LogUtil.info(statusTag, "VOD_NO_COPYRIGHT");
                break;
            case 49:
                LogUtil.info(statusTag, "VOD_VDN_FAILURE");
                break;
            case 50:
                LogUtil.info(statusTag, "VOD_M3U8_FAILURE");
                break;
            case 57:
                LogUtil.info(statusTag, "VOD_AUDIO_COMPLETE");
                break;
            case 21:
                LogUtil.info(statusTag, "LIVE_VDN_CACHE_SUCCEED");
                break;
            case 41:
                LogUtil.info(statusTag, "LIVE_AUDIO_COMPLETE");
                break;
            case 39:
                LogUtil.info(statusTag, "LIVE_AUDIO_NO_LSCOPYRIGHT(音频直播策略不支持音频)");
                break;
            case 38:
                LogUtil.info(statusTag, "LIVE_AUDIO_PARAM_ERROR");
                break;
            case 3:
                LogUtil.info(statusTag, "LIVE_VDNING");
                break;
            case 20:
                LogUtil.info(statusTag, "LIVE_STRATEGY_CACHE_SUCCEED(直播策略缓存成功)");
                break;
            case 10:
                LogUtil.info(statusTag, "LIVE_STRATEGYING(直播策略请求)");
                break;
            case 11:
                LogUtil.info(statusTag, "LIVE_STRATEGY_SUCCEED(直播策略成功)");
                break;
            case 12:
                LogUtil.info(statusTag, "LIVE_STRATEGY_FAILURE(直播策略失败)");
                break;
            case 26:
                LogUtil.info(statusTag, "LIVE_NO_COPYRIGHT(直播无版权)");
                break;
            case 70:
                LogUtil.info(statusTag, "LIVE_COPYRIGHTING(直播版权判断开始)");
                break;
            case 71:
                LogUtil.info(statusTag, "LIVE_COPYRIGHT_SUCCEED(直播版权判断成功)");
                break;
            case 72:
                LogUtil.info(statusTag, "LIVE_COPYRIGHT_FAILURE(直播判断版权失败)");
                break;
            case 13:
                LogUtil.info(statusTag, "LIVE_VDN_SUCCEED");
                break;
            case 15:
                LogUtil.info(statusTag, "LIVE_VDN_FAILURE");
                break;
            case 28:
                LogUtil.info(statusTag, "LIVE_STRATEGY_FAILURE_TO_P2P(直播策略失败转P2P播放)");
                break;
            case 29:
                LogUtil.info(statusTag, "LIVE_VDN_FAILURE_TO_P2P");
                break;
            case 27:
                LogUtil.info(statusTag, "LIVE_COMPLETE(直播获取地址完成，且有版权)");
                break;
            case 69:
                LogUtil.info(statusTag, "LIVE_TIMESHIFT_POLLING_FAILURE(直播时移播放到下一个节目版权效验失败)");
                break;
            case 62:
                LogUtil.info(statusTag, "LIVE_TIMESHIFT_POLLING_NO_COPYRIGHT(直播时移播放到下一个节目无版权)");
                break;
            case 73:
                LogUtil.info(statusTag, "LIVE_NOT_RATE_LIST(直播码率播放地址获取失败)");
                break;
            case 18:
                LogUtil.info(statusTag, "BACK_NO_COPYRIGHT");
                break;
            case 17:
                LogUtil.info(statusTag, "BACK_NO_LSCOPYRIGHT(回看直播策略不支持回看)");
                break;
            case 5:
                LogUtil.info(statusTag, "BACK_COPYRIGHTING");
                break;
            case 22:
                LogUtil.info(statusTag, "BACK_COPYRIGHT_SUCCEED");
                break;
            case 23:
                LogUtil.info(statusTag, "BACK_COPYRIGHT_FAILURE");
                break;
            case 19:
                LogUtil.info(statusTag, "BACK_NO_HLS4_FAILURE(回看直播VDN缺少hls4地址)");
                break;
            case 24:
                LogUtil.info(statusTag, "BACK_COMPLETE");
                break;
            case 31:
                LogUtil.info(statusTag, "TIMESHIFT_NO_LSCOPYRIGHT(时移直播策略不支持时移)");
                break;
            case 33:
                LogUtil.info(statusTag, "TIMESHIFT_COPYRIGHTING");
                break;
            case 34:
                LogUtil.info(statusTag, "TIMESHIFT_COPYRIGHT_SUCCEED");
                break;
            case 35:
                LogUtil.info(statusTag, "TIMESHIFT_COPYRIGHT_FAILURE");
                break;
            case 32:
                LogUtil.info(statusTag, "TIMESHIFT_NO_HLS4_FAILURE(时移直播VDN缺少hls4地址)");
                break;
            case 36:
                LogUtil.info(statusTag, "TIMESHIFT_NO_COPYRIGHT");
                break;
            case 37:
                LogUtil.info(statusTag, "TIMESHIFT_COMPLETE");
                break;
            case 42:
                LogUtil.info(statusTag, "PARAM_ERROR");
                break;
            case 68:
                LogUtil.info(statusTag, "ANALYZE_NO_AUTH(播放器SDK鉴权失败)");
                break;
            case 66:
                LogUtil.info(statusTag, "LIVE_BITRATE_NOT_CONTAIN_DEFAULT(直播策略码率列表不包含默认码率)");
                break;
            case 75:
                LogUtil.info(statusTag, "PLAYER_VIP_URL_ERROR(播放VIP地址失败)");
                break;
            case 55:
                LogUtil.info(statusTag, "LOCAL_COMPLETE");
                break;
            case 54:
                LogUtil.info(statusTag, "LOCAL_PARAM_ERROR");
                break;
            case 101:
                LogUtil.info(statusTag, "PLAYER_START(执行启动播放方法)");
                break;
            case 102:
                LogUtil.info(statusTag, "PLAYER_PAUSE(执行暂停播放方法)");
                break;
            case 103:
                LogUtil.info(statusTag, "PLAYER_STOPLAYBACK(执行停止播放方法)");
                break;
            case 104:
                LogUtil.info(statusTag, "PLAYER_RESUME(执行恢复播放方法)");
                break;
            case 105:
                LogUtil.info(statusTag, "PLAYER_SUSPEND(执行挂起播放方法)");
                break;
            case 106:
                LogUtil.info(statusTag, "PLAYER_SWITCH_RATE(执行切换码率播放方法)");
                break;
            case 107:
                LogUtil.info(statusTag, "PLAYER_SET_PATH(执行设置播放地址方法)");
                break;
            case 108:
                LogUtil.info(statusTag, "PLAYER_CREATED(播放器播放创建)");
                break;
            case 109:
                LogUtil.info(statusTag, "PLAYER_RELEASE(播放器播放释放)");
                break;
            case 110:
                LogUtil.info(statusTag, "PLAYER_PREPARED(播放器准备完成)");
                break;
            case 111:
                LogUtil.info(statusTag, "PLAYER_RENDERING(播放器开始渲染)");
                break;
            case 112:
                LogUtil.info(statusTag, "PLAYER_BUFFER_BEGIN(播放器缓存开始)");
                break;
            case 113:
                LogUtil.info(statusTag, "PLAYER_BUFFER_END(播放器缓存结束)");
                break;
            case 114:
                LogUtil.info(statusTag, "PLAYER_ERROR(播放器播放错误)");
                break;
            case 115:
                LogUtil.info(statusTag, "PLAYER_COMPLETION(播放器播放完成)");
                break;
            case 116:
                LogUtil.info(statusTag, "PLAYER_SEEK(执行设置进度播放方法)");
                break;
            case 117:
                LogUtil.info(statusTag, "PLAYER_SEEK_COMPLETION(播放器设置进度完成)");
                break;
            case 118:
                LogUtil.info(statusTag, "PLAYER_DRM_CHECK_FAIL(播放器DRM检查失败)");
                break;
            case 119:
                LogUtil.info(statusTag, "PLAYER_P2P_BUFFERING(播放器P2P播放缓冲开始)");
                break;
            case 120:
                LogUtil.info(statusTag, "PLAYER_P2P_BUFFER_SUCCESS(播放器P2P播放缓冲成功)");
                break;
            case 121:
                LogUtil.info(statusTag, "PLAYER_P2P_BUFFER_FAIL(播放器P2P播放缓冲失败)");
                break;
            case 122:
                LogUtil.info(statusTag, "PLAYER_P2P_NO_COPYRIGHT(播放器P2P播放无版权)");
                break;
            case 123:
                LogUtil.info(statusTag, "PLAYER_P2P_NO_COPYRIGHT(播放器DRM检查失败转P2P)");
                break;
            case 124:
                LogUtil.info(statusTag, "PLAYER_P2P_NO_COPYRIGHT(播放器播放错误转P2P)");
                break;
            default:
                break;
        }
        // The controller is not given the code itself, only told to resynchronise; it learns
        // specific events through the derived callbacks below.
        if (controller != null) {
            controller.syncUpdateController();
        }
        // Listeners get the raw code even for codes that neither switch knows, and they get it
        // before any derived callback for the same code.
        for (OnCNVideoListener listener : listeners) {
            listener.onVideoStatusUpdate(videoInfo, status);
        }
        // Each case sets at most one of these and hands it straight to the matching callback.
        NoCopyrightInfo noCopyrightInfo = null;
        VideoErrorInfo videoErrorInfo = null;
        // Maps codes to derived events by calling this class's own methods, so each derived event
        // again goes to the controller first and then to every listener. Example for 114
        // (PLAYER_ERROR): after logging, the resync and the raw forward, onLoadingEnd fires,
        // control falls into case 124, getPlayerErrorInfo is read and onError delivers it. Code
        // 124 alone skips the onLoadingEnd.
        switch (status) {
            case 9:   // ANALYZE_TARGET_BEGIN
            case 106: // PLAYER_SWITCH_RATE
            case 108: // PLAYER_CREATED
            case 112: // PLAYER_BUFFER_BEGIN
            case 119: // PLAYER_P2P_BUFFERING
                // Starting analysis, switching rate, creating the player and beginning a normal or
                // P2P buffer all signal loading.
                onLoadingBegin();
                break;
            case 42:  // PARAM_ERROR
            case 75:  // PLAYER_VIP_URL_ERROR
            case 114: // PLAYER_ERROR
                onLoadingEnd();
                // falls through
            case 124:
                // videoInfo is dereferenced without a check here and in the 68, 118/123 and 121
                // cases, so it must be non-null for those codes or a NullPointerException is
                // thrown.
                videoErrorInfo = videoInfo.getPlayerErrorInfo();
                onError(videoErrorInfo);
                break;
            case 68: // 鉴权失败
                // Unlike most failure codes, the auth failure reports an error without calling
                // onLoadingEnd first.
                videoErrorInfo = videoInfo.getAuthErrorInfo();
                onError(videoErrorInfo);
                break;
            case 118: // PLAYER_DRM_CHECK_FAIL
                onLoadingEnd();
                // falls through
            case 123:
                // Code 123 reaches only this error branch and leaves loading untouched; 118 ends
                // loading and then shares it.
                videoErrorInfo = videoInfo.getDrmErrorInfo();
                onError(videoErrorInfo);
                break;
            case 121: // PLAYER_P2P_BUFFER_FAIL
                onLoadingEnd();
                // P2P buffer failure ends loading and reports the P2P error from the video info.
                videoErrorInfo = videoInfo.getP2pErrorInfo();
                onError(videoErrorInfo);
                break;
            case 15: // LIVE_VDN_FAILURE
                onLoadingEnd();
                // Live-only error getters are reached through an instanceof check; for any other
                // info type, or null, loading still ends but no error is sent.
                if (videoInfo instanceof LiveVideoInfo) {
                    videoErrorInfo = ((LiveVideoInfo) videoInfo).getLiveVdnErrorInfo();
                    onError(videoErrorInfo);
                }
                break;
            case 29: // LIVE_VDN_FAILURE_TO_P2P
                // Unlike 15, this code does not end loading; it only reports the VDN error.
                if (videoInfo instanceof LiveVideoInfo) {
                    videoErrorInfo = ((LiveVideoInfo) videoInfo).getLiveVdnErrorInfo();
                    onError(videoErrorInfo);
                }
                break;
            case 62: // LIVE_TIMESHIFT_POLLING_NO_COPYRIGHT
                onLoadingEnd();
                noCopyrightInfo = new NoCopyrightInfo(5);
                onNoCopyright(noCopyrightInfo);
                break;
            case 74:
                onLoadingEnd();
                noCopyrightInfo = new NoCopyrightInfo(2);
                onNoCopyright(noCopyrightInfo);
                break;
            case 18: // BACK_NO_COPYRIGHT
                onLoadingEnd();
                noCopyrightInfo = new NoCopyrightInfo(3);
                onNoCopyright(noCopyrightInfo);
                break;
            case 25:
                onLoadingEnd();
                noCopyrightInfo = new NoCopyrightInfo(7);
                onNoCopyright(noCopyrightInfo);
                break;
            case 30:
                onLoadingEnd();
                noCopyrightInfo = new NoCopyrightInfo(8);
                onNoCopyright(noCopyrightInfo);
                break;
            case 122: // PLAYER_P2P_NO_COPYRIGHT
                onLoadingEnd();
                // Codes 122 and 26 map to 1001 and 1 in the same way.
                noCopyrightInfo = new NoCopyrightInfo(1001);
                onNoCopyright(noCopyrightInfo);
                break;
            case 26: // LIVE_NO_COPYRIGHT
                onLoadingEnd();
                noCopyrightInfo = new NoCopyrightInfo(1);
                onNoCopyright(noCopyrightInfo);
                break;
            case 19: // BACK_NO_HLS4_FAILURE
                onLoadingEnd();
                // Codes 19 and 32 report the same no-hls4 error from the live info, each after
                // ending loading.
                if (videoInfo instanceof LiveVideoInfo) {
                    videoErrorInfo = ((LiveVideoInfo) videoInfo).getTimeShiftBackNoHls4ErrorInfo();
                    onError(videoErrorInfo);
                }
                break;
            case 32: // TIMESHIFT_NO_HLS4_FAILURE
                onLoadingEnd();
                if (videoInfo instanceof LiveVideoInfo) {
                    videoErrorInfo = ((LiveVideoInfo) videoInfo).getTimeShiftBackNoHls4ErrorInfo();
                    onError(videoErrorInfo);
                }
                break;
            case 69: // LIVE_TIMESHIFT_POLLING_FAILURE
            case 23: // BACK_COPYRIGHT_FAILURE
            case 35: // TIMESHIFT_COPYRIGHT_FAILURE
            case 72: // LIVE_COPYRIGHT_FAILURE
                onLoadingEnd();
                if (videoInfo instanceof LiveVideoInfo) {
                    videoErrorInfo = ((LiveVideoInfo) videoInfo).getTimeShiftBackCopyrightErrorInfo();
                    onError(videoErrorInfo);
                }
                break;
            case 36: // TIMESHIFT_NO_COPYRIGHT
                onLoadingEnd();
                // Code 36 maps to 4, and 48 further below maps to 6.
                noCopyrightInfo = new NoCopyrightInfo(4);
                onNoCopyright(noCopyrightInfo);
                break;
            case 49: // VOD_VDN_FAILURE
                onLoadingEnd();
                // VOD errors require a VodVideoInfo; otherwise only loading ends, as with the live
                // cases.
                if (videoInfo instanceof VodVideoInfo) {
                    videoErrorInfo = ((VodVideoInfo) videoInfo).getVodVdnErrorInfo();
                    onError(videoErrorInfo);
                }
                break;
            case 50: // VOD_M3U8_FAILURE
                onLoadingEnd();
                if (videoInfo instanceof VodVideoInfo) {
                    videoErrorInfo = ((VodVideoInfo) videoInfo).getVodM3u8ErrorInfo();
                    onError(videoErrorInfo);
                }
                break;
            case 48: // VOD_NO_COPYRIGHT
                onLoadingEnd();
                noCopyrightInfo = new NoCopyrightInfo(6);
                onNoCopyright(noCopyrightInfo);
                break;
            case 110: // PLAYER_PREPARED
                // Loading ends before prepared is announced, so targets see onLoadingEnd and then
                // onPrepared.
                onLoadingEnd();
                onPrepared();
                break;
            case 111: // PLAYER_RENDERING
                // Rendering start and seek completion (117) do not change the loading state.
                onRenderingStart();
                break;
            case 115: // PLAYER_COMPLETION
                // Completion also clears loading first, so an indicator left by a late buffer
                // begin is closed.
                onLoadingEnd();
                onCompletion();
                break;
            case 117: // PLAYER_SEEK_COMPLETION
                onSeekComplete();
                break;
            case 113: // PLAYER_BUFFER_END
                // Buffer end only clears loading; 120 (P2P buffer success) has no case, so it gets
                // only its log line and the raw forward.
                onLoadingEnd();
                break;
            // Codes not listed, such as 43 or 47, produce no derived event beyond the raw forward
            // above.
            default:
                break;
        }
    }
}
