/*
 * Finishes request URLs: appendIpParam adds an optional ip parameter, and appendSignedParams
 * appends a timestamp, the key name, an MD5 check value, a uid and a network hint. Both write into
 * the caller's StringBuilder.
 */
package cntv.sdk.player.copyright;

import android.text.TextUtils;

import cntv.sdk.player.config.CNPlayer;
import cntv.sdk.player.util2.LogUtil;
import cntv.sdk.player.util2.NetworkUtil;
import cntv.sdk.player.util2.StringUtil;
import cntv.sdk.player.util2.TimeUtil;

public class UrlParamBuilder {

    /**
     * Adds nothing unless both vn and key are non-empty; the builder is then returned unchanged as
     * a string. tsp is the time in seconds and vc is the MD5 of time, vn and key, plus the utdid
     * when one exists. With a utdid the tail is "&vc=<hash>&uid=<utdid>". Without one it is just
     * "&vc=<hash>", because uid holds the hash. Network type 1 adds wlan=w, 0 adds wlan=m, and any
     * other type adds nothing.
     */
    public static String appendSignedParams(
            StringBuilder rawRequest) {
        final CNPlayer player = CNPlayer.INSTANCE;
        long clientTime = 0;

        String vn = player.getVdnVn();
        String vk = player.getVdnKey();
        if (!TextUtils.isEmpty(vn) && !TextUtils.isEmpty(vk)) {
            clientTime = TimeUtil.currentTimeSeconds();
            rawRequest.append("&tsp=").append(clientTime)
                    .append("&vn=").append(vn);
            String utdid = player.getUtdid();
            String uid = "";
            if (!TextUtils.isEmpty(utdid)) {
                uid = utdid;
                String vcStr =
                        StringUtil.md5Hex(clientTime + vn + vk + utdid);
                rawRequest.append("&vc=").append(vcStr).append("&uid=");
            } else {
                String vcStr = StringUtil.md5Hex(clientTime + vn + vk);
                uid = vcStr;
                rawRequest.append("&vc=");
            }

            rawRequest.append(uid);

            int networkType = NetworkUtil.getNetworkType();
            if (networkType == 1) {
                rawRequest.append("&wlan=w");
            } else if (networkType == 0) {
                rawRequest.append("&wlan=m");
            }
        }

        return rawRequest.toString();
    }

    public static void appendIpParam(StringBuilder rawRequest, String ip) {
        // An empty or null ip leaves the request unchanged.
        if (!TextUtils.isEmpty(ip)) {
            LogUtil.warning("Model", "免流功能模块启用");
            rawRequest.append("&ip=").append(ip);
        }
    }
}
