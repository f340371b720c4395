package cntv.sdk.player.copyright;

import android.text.TextUtils;

import cntv.sdk.player.bean.CopyrightBean;
import cntv.sdk.player.bean.LiveVdnInfo;
import cntv.sdk.player.config.CNPlayer;
import cntv.sdk.player.callback.LiveVdnCallback;
import cntv.sdk.player.http.HttpResponseException;
import cntv.sdk.player.http.HttpUtils;
import cntv.sdk.player.http.callback.JsonCallback;
import cntv.sdk.player.util2.LogUtil;
import cntv.sdk.player.util2.StringUtil;

import com.google.gson.JsonSyntaxException;

import okhttp3.Headers;

public class LiveVdnRequester extends LiveStrategyRequester {

    /**
     * Each failure with retries above zero starts a fresh request with retries minus one.
     * requestLiveVdn starts at 1, so there are at most two attempts.
     */
    private void requestLiveVdnRetry(final boolean useTimeShiftCopyright, final String from,
                                     final int vtokenPos, final String vtoken,
                                     final String channelPrefix, final String ip,
                                     final String hbss, final LiveVdnCallback callback,
                                     final int retries) {
        String vdnUrl = CNPlayer.INSTANCE.getUrlData().getLiveVdnUrl();
        if (TextUtils.isEmpty(vdnUrl)) {
            LogUtil.info("Model", "直播VDN请求地址为空");
            return;
        }

        final CNPlayer player = CNPlayer.INSTANCE;
        StringBuilder vdnRequestStringBuilder = new StringBuilder();
        // Example: prefix "p_" and from "cctv1" give channel=p_cctv1, while channel_id stays
        // "cctv1".
        String channel = channelPrefix + from;
        vdnRequestStringBuilder.append(StringUtil.appendQuerySeparator(vdnUrl))
                .append("channel=").append(channel)
                .append("&client=androidapp&im=1&channel_id=").append(from)
                .append("&video_player=1&hbss=").append(hbss);

        if (vtokenPos == 1 || vtokenPos == 2) {
            if (vtokenPos == 2) {
                if (!TextUtils.isEmpty(vtoken)) {
                    vdnRequestStringBuilder.append("&vtoken=").append(vtoken);
                }
            }
        }

        // The ip parameter goes in before signing, so it is part of the signed query.
        UrlParamBuilder.appendIpParam(vdnRequestStringBuilder, ip);

        Headers.Builder builder = new Headers.Builder();
        builder.add("utdid", player.getUtdid());
        // Position 1 carries the token in a vtoken header and only marks vtokenpos=1 in the query.
        // Position 2 puts the token in the query. Any other position, or an empty token, adds
        // nothing.
        if (vtokenPos == 1) {
            if (!TextUtils.isEmpty(vtoken)) {
                vdnRequestStringBuilder.append("&vtokenpos=")
                        .append(vtokenPos);
                builder.add("vtoken", vtoken);
            }
        } else if (vtokenPos == 2) {
            if (!TextUtils.isEmpty(vtoken)) {
                vdnRequestStringBuilder.append("&vtokenpos=")
                        .append(vtokenPos).append("&vtoken=")
                        .append(vtoken);
            }
        }

        // Signing parameters are appended last, after every other parameter. The resolved URL is
        // requested, but the unresolved one is kept for onVdnError.
        final String vdnRequestUrl =
                UrlParamBuilder.appendSignedParams(vdnRequestStringBuilder);
        LogUtil.info("Model", "直播VDN请求(" + retries + ")：" + StringUtil.resolveVdnUrl(vdnRequestUrl));
        HttpUtils.exec(StringUtil.resolveVdnUrl(vdnRequestUrl),
                builder.build(),
                new JsonCallback<LiveVdnInfo>() {
                    @Override
                    public void onSuccess(LiveVdnInfo data) {
                        // A null body is routed into onFailure so that it takes the same retry
                        // path as a network error.
                        if (data == null) {
                            onFailure(new HttpResponseException(), "");
                            return;
                        }

                        LogUtil.info("Model", "直播VDN响应：" + getResponseString());

                        // The time sync runs for every non-null response, in time-shift mode as
                        // well.
                        ServerTimeSync.getInstance().syncFromFlvUrl(data);

                        String tempHlsUrl = "";
                        if (data.getHls_url() != null) {
                            tempHlsUrl = data.getHls_url().getHls1();
                        }

                        if (useTimeShiftCopyright) {
                            callback.onLiveVdnInfo(true, this, data);
                            LogUtil.info("Model", "时移回看只请求VDN数据，不需要校验版权");
                        } else {
                            CopyrightBean copyrightBean = CopyrightManager.getInstance()
                                    .buildCopyright(data.getAck(), data.getStatus(),
                                            data.getPublics(), data.getVideo_protect(),
                                            data.getAudio_protect(), from, data.getPlay(),
                                            data.getTip_msg(), true);
                            data.setmCopyrightBean(copyrightBean);
                            if (!TextUtils.isEmpty(tempHlsUrl)) {
                                callback.onLiveVdnInfo(true, this, data);
                            } else {
                                callback.onLiveVdnInfo(false, this, data);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Exception e, String message) {
                        // onVdnError is called only after the last attempt and only for a JSON
                        // parse error; onLiveVdnInfo(false, null) follows in every exhausted case.
                        if (retries > 0) {
                            requestLiveVdnRetry(useTimeShiftCopyright, from, vtokenPos, vtoken, channelPrefix,
                                    ip, hbss, callback, retries - 1);
                        } else {
                            if (null != e) {
                                if (e instanceof JsonSyntaxException) {
                                    callback.onVdnError(vdnRequestUrl, e, message);
                                }
                            }
                            callback.onLiveVdnInfo(false, this, null);
                        }
                    }
                });
    }

    public void requestLiveVdn(final boolean useTimeShiftCopyright, final String from,
                                int vtokenPos, String vtoken,
                                String channelPrefix, String ip,
                                String hbss, LiveVdnCallback callback) {
        // Starts with one retry.
        requestLiveVdnRetry(useTimeShiftCopyright, from, vtokenPos, vtoken, channelPrefix,
                ip, hbss, callback, 1);
    }

}
