/*
 * Requests on-demand playback data through callbacks: VDN info for a program id, using IP and
 * vtoken arguments, and the playable URL for a VOD address. Definition results go to the callback
 * registered with setDefinitionCallback. Each result comes with a success flag and an HTTP result.
 */
package cntv.sdk.player.callback;

import cntv.sdk.player.bean.VodDefinitionBean;
import cntv.sdk.player.bean.VodVdnInfo;
import cntv.sdk.player.http.HttpResult;

public interface VodRequester {

    void setDefinitionCallback(VodDefinitionCallback vodDefinitionCallback);

    /**
     * 点播vdn
     */
    void requestVodVdnInfo(String pid, String ip, int vtokenPos, String vtoken, VodVdnCallback callback);

    void requestVodUrl(String vodUrl, String clientSid, boolean isFirstLoad, VodUrlCallback callback);

    interface VodVdnCallback {
        void onVodVdnInfo(boolean success, HttpResult httpResult, VodVdnInfo bean);

        void onVodError(String url, Exception e, String error);
    }

    interface VodUrlCallback {
        void onVodUrl(boolean success, HttpResult httpResult, String bean);

    }

    interface VodDefinitionCallback {
        void onVodDefinition(boolean success, HttpResult httpResult, VodDefinitionBean bean);
    }
}
