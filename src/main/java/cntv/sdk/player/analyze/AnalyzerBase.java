package cntv.sdk.player.analyze;

import cntv.sdk.player.Info.CNVideoInfo;
import cntv.sdk.player.copyright.EpgRequester;
import cntv.sdk.player.copyright.LiveVdnRequester;
import cntv.sdk.player.copyright.TimeShiftCopyrightRequester;
import cntv.sdk.player.copyright.VodVdnRequester;
import cntv.sdk.player.callback.EpgLoader;
import cntv.sdk.player.callback.VodRequester;

/**
 * 解析器基类 — 持有 callback 引用和各种请求器。
 *
 * 请求器实例统一通过 getter 懒加载获取。
 *
 * @param <T> 当前解析器处理的 videoInfo 子类型
 */
public abstract class AnalyzerBase<T extends CNVideoInfo> implements LiveTimeShiftView {

    /**
     * Host supplying the current info, the player state and all analysis callbacks.
     */
    private final LiveTimeShiftView.PlayerHost callback;

    public AnalyzerBase(LiveTimeShiftView.PlayerHost callback) {
        this.callback = callback;
    }

    LiveTimeShiftView.PlayerHost getCallback() {
        return callback;
    }

    // ── 懒加载请求器 ──

    private EpgLoader copyrightChecker;
    EpgLoader getChecker() {
        // Each requester is created on the first call and reused for the life of this analyzer.
        if (copyrightChecker == null) {
            copyrightChecker = new EpgRequester();
        }
        return copyrightChecker;
    }

    private LiveVdnRequester vdnRequester;
    LiveVdnRequester getVdnRequester() {
        if (vdnRequester == null) {
            vdnRequester = new LiveVdnRequester();
        }
        return vdnRequester;
    }

    private TimeShiftCopyrightRequester vdnCaller;
    TimeShiftCopyrightRequester getVdnCaller() {
        if (vdnCaller == null) {
            vdnCaller = new TimeShiftCopyrightRequester();
        }
        return vdnCaller;
    }

    private VodRequester programLoader;
    VodRequester getProgramLoader() {
        if (programLoader == null) {
            programLoader = new VodVdnRequester();
        }
        return programLoader;
    }

    /** 泛型快捷返回 videoInfo */
    @SuppressWarnings("unchecked")
    T getVideoInfo() {
        // Unchecked cast. Callers test the info's type with instanceof before relying on the
        // subtype.
        return (T) getCallback().getCurrentVideoInfo();
    }

}
