package cntv.sdk.player.copyright;

import android.text.TextUtils;

import cntv.sdk.player.bean.CopyrightBean;
import cntv.sdk.player.bean.VodDefinitionBean;
import cntv.sdk.player.bean.VodVdnInfo;
import cntv.sdk.player.config.CNPlayer;
import cntv.sdk.player.callback.VodRequester;
import cntv.sdk.player.http.HttpUtils;
import cntv.sdk.player.http.callback.JsonCallback;
import cntv.sdk.player.http.callback.StringCallback;
import cntv.sdk.player.util2.LogUtil;
import cntv.sdk.player.util2.StringUtil;

import com.google.gson.JsonSyntaxException;

import okhttp3.Headers;

public class VodVdnRequester implements VodRequester {

    /**
     * Each failure with retries above zero re-issues the request with one fewer. requestVodVdnInfo
     * starts at 1, so there are at most two attempts.
     */
    private void requestVodVdnRetry(final String pid,
                                    final String ip,
                                    final int vtokenPos, final String vtoken,
                                    final VodVdnCallback callback, final int retries) {
        String vodVdnUrl = CNPlayer.INSTANCE.getUrlData().getVodVdnUrl();
        if (TextUtils.isEmpty(vodVdnUrl)) {
            LogUtil.info("Model", "点播VDN请求地址为空");
            return;
        }

        final CNPlayer player = CNPlayer.INSTANCE;
        StringBuilder builder = new StringBuilder(
                StringUtil.appendQuerySeparator(vodVdnUrl));
        builder.append("pid=").append(pid)
                .append("&im=1&client=androidapp");

        // Here the ip parameter is added before the token parameters; it is still before signing.
        UrlParamBuilder.appendIpParam(builder, ip);

        if (vtokenPos == 1 || vtokenPos == 2) {
            if (vtokenPos == 2) {
                if (!TextUtils.isEmpty(vtoken)) {
                    builder.append("&vtoken=").append(vtoken);
                }
            }
        }

        Headers.Builder headerBuilder = new Headers.Builder();
        headerBuilder.add("utid", player.getUtdid());
        // Token placement follows the live request: position 1 in a header with vtokenpos=1 in the
        // query, position 2 in the query.
        if (vtokenPos == 1) {
            if (!TextUtils.isEmpty(vtoken)) {
                builder.append("&vtokenpos=")
                        .append(vtokenPos);
                headerBuilder.add("vtoken", vtoken);
            }
        } else if (vtokenPos == 2) {
            if (!TextUtils.isEmpty(vtoken)) {
                builder.append("&vtokenpos=")
                        .append(vtokenPos)
                        .append("&vtoken=").append(vtoken);
            }
        }

        // Signing is appended last. The resolved URL is requested and logged, while the unresolved
        // one goes to onVodError.
        final String url = UrlParamBuilder.appendSignedParams(builder);
        LogUtil.info("Model", "点播VDN请求(" + retries + ")：" + StringUtil.resolveVdnUrl(url));

        HttpUtils.exec(StringUtil.resolveVdnUrl(url), headerBuilder.build(),
                new JsonCallback<VodVdnInfo>() {
                    @Override
                    public void onSuccess(VodVdnInfo data) {
                        String hleEncUrl = data.getHleEncUrl();
                        // Content that is not public gets audio protect "0". Since non-live video
                        // also requires publics "1", both streams end up blocked.
                        if (!"1".equals(data.getPublics())) {
                            data.setAudio_protect("0");
                        }
                        CopyrightBean copyrightBean =
                                CopyrightManager.getInstance()
                                        .buildCopyright(data.getAck(), data.getStatus(),
                                                data.getPublics(), data.getVideo_protect(),
                                                data.getAudio_protect(),
                                                pid, "", "", false);
                        data.setmCopyrightBean(copyrightBean);
                        // Success needs no ack or ack-status error and a non-empty hleEncUrl. The
                        // bean is attached either way.
                        callback.onVodVdnInfo(!data.isAckError()
                                        && !data.isAckStatusError()
                                        && !TextUtils.isEmpty(hleEncUrl),
                                this, data);
                    }

                    @Override
                    public void onFailure(Exception e, String message) {
                        // onVodError is called only for a JSON parse error after the last attempt;
                        // onVodVdnInfo(false, null) follows in every exhausted case.
                        if (retries > 0) {
                            requestVodVdnRetry(pid, ip, vtokenPos, vtoken, callback, retries - 1);
                        } else {
                            if (null != e) {
                                if (e instanceof JsonSyntaxException) {
                                    callback.onVodError(url, e, message);
                                }
                            }
                            callback.onVodVdnInfo(false, this, null);
                        }
                    }
                });
    }

    @Override
    public void setDefinitionCallback(final VodDefinitionCallback callback) {
        // The request is issued immediately. An empty URL reports failure synchronously with a
        // null source.
        String vodPolicyUrl = CNPlayer.INSTANCE.getUrlData().getVodPolicyUrl();
        if (TextUtils.isEmpty(vodPolicyUrl)) {
            LogUtil.info("Model", "点播默认码率请求地址为空");
            callback.onVodDefinition(false, null, null);
        } else {
            LogUtil.info("Model", "点播默认码率请求：" + vodPolicyUrl);

            HttpUtils.exec(vodPolicyUrl, new JsonCallback<VodDefinitionBean>() {
                @Override
                public void onSuccess(VodDefinitionBean vodDefinitionBean) {
                    // A null bean from a successful request counts as failure.
                    if (null != vodDefinitionBean) {
                        callback.onVodDefinition(true, this, vodDefinitionBean);
                    } else {
                        callback.onVodDefinition(false, this, null);
                    }
                }

                @Override
                public void onFailure(Exception e, String message) {
                    callback.onVodDefinition(false, this, null);
                }
            });
        }
    }

    @Override
    public void requestVodVdnInfo(String pid, String ip, int vtokenPos,
                                  String vtoken, VodVdnCallback callback) {
        requestVodVdnRetry(pid, ip, vtokenPos, vtoken, callback, 1);
    }

    @Override
    public void requestVodUrl(String vodUrl, String clientSid, boolean retry,
                              final VodUrlCallback callback) {
        LogUtil.info("Model", "点播码率请求：" + vodUrl);
        // The client_sid header is added only when clientSid is non-empty; otherwise the headers
        // are empty.
        Headers.Builder builder = new Headers.Builder();
        if (!TextUtils.isEmpty(clientSid)) {
            builder.add("client_sid", clientSid);
        }

        HttpUtils.exec(vodUrl, builder.build(), new StringCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtil.info("Model", "点播码率请求成功：" + response);
                // The raw response text goes to the caller unparsed.
                callback.onVodUrl(true, this, response);
            }

            @Override
            public void onError() {
                callback.onVodUrl(false, this, null);
            }
        });
    }
}
