/*
 * Receives a live strategy request's outcome: success flag, HTTP result and parsed strategy.
 */
package cntv.sdk.player.callback;

import cntv.sdk.player.bean.LiveStrategy;
import cntv.sdk.player.http.HttpResult;

public interface LiveStrategyCallback {
    /**
     * 更新直播参数
     */
    void onLiveStrategy(boolean success, HttpResult httpResult, LiveStrategy liveStrategyBean);
}
