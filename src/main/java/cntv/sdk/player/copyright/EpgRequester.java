/*
 * Loads two kinds of programme guide for a channel, both from base URLs in CNPlayer's URL config.
 * The small EPG uses a path-style URL; the time-shift EPG uses a c query parameter. Each callback
 * gets a flag that is true only when the parsed list is non-empty. On a request or parse failure
 * the flag is false and the data is null. If a required URL or the channel id is empty, the method
 * only logs and the callback is never invoked.
 */
package cntv.sdk.player.copyright;

import android.text.TextUtils;

import cntv.sdk.player.bean.SmallEpgBean;
import cntv.sdk.player.bean.TimeShiftEpg;
import cntv.sdk.player.config.CNPlayer;
import cntv.sdk.player.callback.EpgLoader;
import cntv.sdk.player.http.HttpUtils;
import cntv.sdk.player.http.callback.JsonCallback;
import cntv.sdk.player.util2.LogUtil;
import cntv.sdk.player.util2.StringUtil;

public class EpgRequester implements EpgLoader {
    @Override
    public void loadSmallEpg(String channelId, SmallEpgCallback callback) {
        String smallEpgUrl = CNPlayer.INSTANCE.getUrlData().getSmallEpgUrl();
        if (!TextUtils.isEmpty(smallEpgUrl) && !TextUtils.isEmpty(channelId)) {
            // Example: base "…/epg" and channel "cctv1" give "…/epg/cctv1.json".
            smallEpgUrl = smallEpgUrl + "/" + channelId + ".json";
            LogUtil.info("Model", "小EPG请求地址:" + smallEpgUrl);
            HttpUtils.exec(smallEpgUrl, new JsonCallback<SmallEpgBean>() {
                @Override
                public void onSuccess(SmallEpgBean data) {
                    boolean hasDetailEpg = false;
                    // A null bean, a null ct list and an empty ct list all count as "no detail
                    // EPG"; the bean is still passed on.
                    if (null != data && null != data.getCt()
                            && data.getCt().size() > 0) {
                        hasDetailEpg = true;
                    }

                    callback.onSmallEpg(hasDetailEpg, data);
                }

                @Override
                public void onFailure(Exception e, String message) {
                    callback.onSmallEpg(false, null);
                }
            });
        } else {
            LogUtil.info("Model", "小EPG请求地址为空");
        }
    }

    @Override
    public void loadTimeShiftEpg(String channelId, TimeShiftEpgCallback callback) {
        //获取Epg
        String epgUrl = CNPlayer.INSTANCE.getUrlData().getEpgUrl();
        if (TextUtils.isEmpty(epgUrl)) {
            LogUtil.info("Model", "EPG请求地址为空");
            return;
        }

        StringBuilder epgUrlBuilder = new StringBuilder();
        // The channel id is added as the c parameter after the separator that StringUtil chooses
        // for the base URL.
        epgUrlBuilder.append(StringUtil.appendQuerySeparator(epgUrl)).append("c=")
                .append(channelId);

        LogUtil.info("Model", "EPG请求地址 :" + epgUrlBuilder.toString());
        HttpUtils.exec(epgUrlBuilder.toString(), new JsonCallback<TimeShiftEpg>() {
            @Override
            public void onSuccess(TimeShiftEpg data) {
                LogUtil.info("Model", data.toString());
                boolean hasDetailEpg = false;
                if (null != data && null != data.getEPG()
                        && data.getEPG().size() > 0) {
                    hasDetailEpg = true;
                }

                // The anonymous JsonCallback itself is passed as the second argument, both here
                // and on failure.
                callback.onTimeShiftEpg(hasDetailEpg, this, data);
            }

            @Override
            public void onFailure(Exception e, String message) {
                callback.onTimeShiftEpg(false, this, null);
            }
        });
    }

}
