/*
 * Base for analyzers that need a start stamp and a delayed tick. startLive stores the video info's
 * stamp. isStale later compares that stamp with the host's current info and also reports stale
 * while the host's state is 3, which lets subclasses ignore late callbacks. buildUrl forms the
 * tracker URLs. schedulePoll and cancelPoll drive onPollTick through a Handler message whose what
 * is 123.
 */
package cntv.sdk.player.analyze;

import android.os.Handler;
import android.os.Message;

import cntv.sdk.player.Info.CNVideoInfo;
import cntv.sdk.player.config.CNPlayerConfig;

/**
 * 轮询分析器基类 — 记录版本戳、校验回调是否过期，并提供 URL 拼接与轮询定时器。
 */
abstract class PollingAnalyzer<T extends CNVideoInfo> extends AnalyzerBase<T> {

    private CNPlayerConfig playerConfig;

    /** 版本戳 — startLive 时写入，回调时校验 */
    private long lastStamp;

    PollingAnalyzer(LiveTimeShiftView.PlayerHost callback) {
        super(callback);
    }

    /**
     * 开始加载：记录版本戳并更新状态。
     * 子类可扩展更多逻辑。
     */
    @Override
    public void startLive() {
        T videoInfo = getVideoInfo();
        // This stamp is the reference isStale compares against, so it must be taken before any
        // request whose callback checks isStale.
        lastStamp = videoInfo.stamp();
        videoInfo.addStatus(9);
        getCallback().onAnalyzeTargetVideoSync();
    }

    public String buildUrl(boolean isLiveOrVod, String baseUrl, String id) {
        StringBuilder builder = new StringBuilder();
        builder.append(baseUrl);
        builder.append("?");
        // true gives base?channelId=id and false gives base?guid=id. For example, buildUrl(false,
        // "base", "abc") returns "base?guid=abc". The id is appended as is.
        builder.append(isLiveOrVod ? "channelId=" : "guid=");
        builder.append(id);
        return builder.toString();
    }

    // ── 轮询定时器 ──

    private Handler pollHandler;

    Handler getPollHandler() {
        if (pollHandler == null) {
            // The Handler is built without an explicit Looper, so it binds to the looper of the
            // thread that first calls getPollHandler, and ticks run there.
            pollHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // Only what 123 is handled. Any other message returns false and is left to the
                    // default handling.
                    if (msg.what == 123) {
                        onPollTick();
                        return true;
                    }
                    return false;
                }
            });
        }
        return pollHandler;
    }

    /** 校验：版本戳是否过期 或 播放器状态是否为 3 */
    boolean isStale() {
        // The stamp is read from the host's current info on every call, so swapping the video info
        // makes every pending callback stale.
        return lastStamp != getCallback().getCurrentVideoInfo().stamp()
                || 3 == getCallback().getCurrentVideoState();
    }

    /** 轮询 tick，子类覆盖 */
    protected void onPollTick() {}

    void schedulePoll() {
        // Pending ticks are removed first, so at most one tick is queued.
        getPollHandler().removeMessages(123);
        Message m = getPollHandler().obtainMessage(123);
        // The delay is the config's program polling time when a config is set, otherwise 3000 ms.
        int delay = playerConfig != null ? playerConfig.getProgramPollingTime() : 3000;
        getPollHandler().sendMessageDelayed(m, delay);
    }

    void cancelPoll() {
        getPollHandler().removeMessages(123);
    }

    /**
     * Both polling hooks do nothing at this level.
     */
    @Override
    public void startPollingLiveTimeShiftProgramAndCopyright() {}

    @Override
    public void stopPollingLiveTimeShiftProgramAndCopyright() {}
}
