package cntv.sdk.player.copyright;

import android.text.TextUtils;

import cntv.sdk.player.bean.CopyrightBean;
import cntv.sdk.player.bean.TimeShiftBackCopyrightVdnInfo;
import cntv.sdk.player.config.CNPlayer;
import cntv.sdk.player.callback.TimeShiftBackCopyrightCallback;
import cntv.sdk.player.http.HttpUtils;
import cntv.sdk.player.http.callback.JsonCallback;
import cntv.sdk.player.util2.LogUtil;
import cntv.sdk.player.util2.StringUtil;

import okhttp3.Headers;

public class TimeShiftCopyrightRequester {

    private void requestCopyrightRetry(final String from, long ts, boolean iflv,
                                       final TimeShiftBackCopyrightCallback callback,
                                       final int retries) {
        String vdnUrl = CNPlayer.INSTANCE.getUrlData().getLiveCopyrightUrl();
        if (TextUtils.isEmpty(vdnUrl)) {
            LogUtil.info("Model", "直播/时移/回看版权请求地址为空");
            return;
        }

        final CNPlayer player = CNPlayer.INSTANCE;
        StringBuilder builder = new StringBuilder();
        String channelId = from;
        // The channel and channel_id parameters both take from; ts is appended as given.
        builder.append(StringUtil.appendQuerySeparator(vdnUrl))
                .append("channel=").append(channelId)
                .append("&iflv=").append(iflv ? "1" : "0")
                .append("&starttime=").append(ts)
                .append("&client=androidapp&im=1&channel_id=")
                .append(from).append("&video_player=1");

        // Signing is appended after all other parameters.
        String url = UrlParamBuilder.appendSignedParams(builder);
        Headers.Builder headerBuilder = new Headers.Builder();
        headerBuilder.add("utdid", player.getUtdid());

        LogUtil.info("Model", "直播/时移/回看版权请求：(" + retries + ")" + url);
        HttpUtils.exec(url,
                headerBuilder.build(),
                new JsonCallback<TimeShiftBackCopyrightVdnInfo>() {
                    @Override
                    public void onSuccess(TimeShiftBackCopyrightVdnInfo data) {
                        LogUtil.info("Model", "直播/时移/回看版权响应成功：" + getResponseString());
                        // Audio protect "0" is not 3, so the bean's audio flag ends up false. The
                        // player setting and a false iflv each force this on their own.
                        if (!player.isTimeShiftAndBackAudio()) {
                            data.setAudio_protect("0");
                        }

                        if (!iflv) {
                            data.setAudio_protect("0");
                        }

                        // Built as live, so the play field decides the video flag and a non-empty
                        // server tip_msg is kept.
                        CopyrightBean copyrightBean =
                                CopyrightManager.getInstance()
                                        .buildCopyright(data.getAck(), data.getStatus(),
                                                data.getPublics(), data.getVideo_protect(),
                                                data.getAudio_protect(), from,
                                                data.getPlay(), data.getTip_msg(), true);
                        data.setmCopyrightBean(copyrightBean);

                        // Success is reported even when the bean carries ack errors; the caller
                        // has to inspect the bean.
                        callback.onTimeShiftBackCopyright(true, this, data);
                    }

                    @Override
                    public void onFailure(Exception e, String message) {
                        // requestTimeShiftCopyright starts at 2, so there are at most three
                        // attempts before failure is reported.
                        if (retries > 0) {
                            requestCopyrightRetry(from, ts, iflv, callback, retries - 1);
                        } else {
                            LogUtil.info("Model", "直播/时移/回看版权响应失败：" + getCode().toString());
                            callback.onTimeShiftBackCopyright(false, this, null);
                        }
                    }
                });
    }

    public void requestTimeShiftCopyright(String from, long ts, boolean iflv,
                                          TimeShiftBackCopyrightCallback callback) {
        requestCopyrightRetry(from, ts, iflv, callback, 2);
    }

}
