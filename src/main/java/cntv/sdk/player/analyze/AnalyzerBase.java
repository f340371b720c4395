/*
 * Abstract base that every analyzer builds on. It keeps the player host passed in at construction
 * and hands out one instance of each network requester, which is created on first use and then
 * reused. getVideoInfo asks the host for its current video info on every call, so it always
 * reflects the video the host holds now, not one captured at construction.
 */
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
     * The only link to the host. Every status sync, success, error and current video info lookup
     * goes through this reference.
     */
    private final LiveTimeShiftView.PlayerHost callback;

    public AnalyzerBase(LiveTimeShiftView.PlayerHost callback) {
        this.callback = callback;
    }

    LiveTimeShiftView.PlayerHost getCallback() {
        return callback;
    }

    // ── 懒加载请求器 ──

    private EpgLoader epgLoader;
    /**
     * Each requester getter works the same way: the instance is built on the first call and the
     * same object is returned for the rest of this analyzer's life.
     */
    EpgLoader getEpgLoader() {
        if (epgLoader == null) {
            epgLoader = new EpgRequester();
        }
        return epgLoader;
    }

    private LiveVdnRequester vdnRequester;
    LiveVdnRequester getVdnRequester() {
        if (vdnRequester == null) {
            vdnRequester = new LiveVdnRequester();
        }
        return vdnRequester;
    }

    private TimeShiftCopyrightRequester timeShiftCopyrightRequester;
    TimeShiftCopyrightRequester getTimeShiftCopyrightRequester() {
        if (timeShiftCopyrightRequester == null) {
            timeShiftCopyrightRequester = new TimeShiftCopyrightRequester();
        }
        return timeShiftCopyrightRequester;
    }

    private VodRequester vodRequester;
    VodRequester getVodRequester() {
        if (vodRequester == null) {
            // Callers see only the VodRequester interface, but the object built is a
            // VodVdnRequester.
            vodRequester = new VodVdnRequester();
        }
        return vodRequester;
    }

    /** 泛型快捷返回 videoInfo */
    @SuppressWarnings("unchecked")
    T getVideoInfo() {
        // The cast to T is unchecked, so a wrong type surfaces as a ClassCastException where the
        // result is assigned. That is why subclasses test instanceof before assigning it to a
        // concrete type.
        return (T) getCallback().getCurrentVideoInfo();
    }

}
