/*
 * Fetches the live playback strategy from the configured policy URL and passes the parsed
 * LiveStrategy to the callback: true on success, false with null on failure. The anonymous
 * JsonCallback is passed along as the source. An empty URL only logs, and the callback is then
 * never called. LiveVdnRequester extends this class.
 */
package cntv.sdk.player.copyright;

import android.text.TextUtils;

import cntv.sdk.player.bean.LiveStrategy;
import cntv.sdk.player.config.CNPlayer;
import cntv.sdk.player.callback.LiveStrategyCallback;
import cntv.sdk.player.http.HttpUtils;
import cntv.sdk.player.http.callback.JsonCallback;
import cntv.sdk.player.util2.LogUtil;

public class LiveStrategyRequester {

    public void requestLivePolicy(final LiveStrategyCallback callback) {
        String strategyUrl = CNPlayer.INSTANCE.getUrlData().getLivePolicyUrl();
        if (TextUtils.isEmpty(strategyUrl)) {
            LogUtil.info("Model", "直播策略请求地址为空");
            return;
        }
        LogUtil.info("Model", "直播策略请求：" + strategyUrl);
        HttpUtils.exec(strategyUrl, new JsonCallback<LiveStrategy>() {
            @Override
            public void onSuccess(LiveStrategy baseBean) {
                LogUtil.info("Model", "直播策略：\n" + baseBean.toString());
                callback.onLiveStrategy(true, this, baseBean);
            }

            @Override
            public void onFailure(Exception e, String message) {
                callback.onLiveStrategy(false, this, null);
            }
        });
    }
}
