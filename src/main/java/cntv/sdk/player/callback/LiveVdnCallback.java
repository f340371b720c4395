/*
 * Reports a live VDN lookup result with its HTTP result, or an error with URL and exception.
 */
package cntv.sdk.player.callback;

import cntv.sdk.player.bean.LiveVdnInfo;
import cntv.sdk.player.http.HttpResult;

public interface LiveVdnCallback {

    /**
     * 直播拿到真实播放地址
     */
    void onLiveVdnInfo(boolean success, HttpResult httpResult, LiveVdnInfo info);

    void onVdnError(String url, Exception e, String error);
}
