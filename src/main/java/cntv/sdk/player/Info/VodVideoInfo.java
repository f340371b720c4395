/*
 * Vod (flag 102) info holding the vod VDN response, its call URL, VDN and m3u8 errors and CDN
 * addresses. Its URL helpers read from the response, and before it is stored they return null or
 * pass their input through unchanged.
 */
package cntv.sdk.player.Info;

import android.text.TextUtils;

import cntv.sdk.player.bean.VodVdnInfo;
import cntv.sdk.player.param.VodParam;

/**
 * 点播（102）视频信息
 */
public class VodVideoInfo extends CNVideoInfo<VodParam> {

    private VodVdnInfo vodVdnInfo;
    private String vodVdnCallUrl;
    private VideoErrorInfo vodVdnErrorInfo;
    private VideoErrorInfo vodM3u8ErrorInfo;
    private String[] cdnSipCip;

    public VodVideoInfo(VodParam param) {
        super(102, param);
    }

    public String getVodId() {
        return getParam().getVodId();
    }

    public VodVdnInfo getVodVdnInfo() {
        return vodVdnInfo;
    }

    public void setVodVdnInfo(VodVdnInfo vodVdnInfo) {
        this.vodVdnInfo = vodVdnInfo;
    }

    public String getVodHlsUrl() {
        return vodVdnInfo == null ? null : vodVdnInfo.getHleEncUrl();
    }

    public String getClientSid() {
        return vodVdnInfo == null ? null : vodVdnInfo.getClient_sid();
    }

    public String getVodDefaultStream() {
        return vodVdnInfo == null ? null : vodVdnInfo.getDefault_stream();
    }

    /**
     * 主m3u8所在目录（去掉查询串后到最后一个 "/"），用于补全相对的码流地址
     */
    public String getHlsUrlCdn() {
        String url = getVodHlsUrl();
        // A null or empty URL is returned as is.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.contains("?")) {
            // The query string is cut first so a '/' inside it cannot be taken as the end of the
            // directory.
            url = url.substring(0, url.indexOf("?"));
        }
        // Example: a/b/main.m3u8 keeps a/b/. A URL with no '/' gives lastIndexOf -1 and so an
        // empty result.
        return url.substring(0, url.lastIndexOf("/") + 1);
    }

    public String urlAddContentId(String url) {
        // Before the VDN response arrives, the URL is returned unchanged.
        return vodVdnInfo == null ? url : vodVdnInfo.urlAddContentId(url);
    }

    public String getVodVdnCallUrl() {
        return vodVdnCallUrl;
    }

    public void setVodVdnCallUrl(String vodVdnCallUrl) {
        this.vodVdnCallUrl = vodVdnCallUrl;
    }

    public VideoErrorInfo getVodVdnErrorInfo() {
        return vodVdnErrorInfo;
    }

    public void setVodVdnErrorInfo(VideoErrorInfo vodVdnErrorInfo) {
        this.vodVdnErrorInfo = vodVdnErrorInfo;
    }

    public VideoErrorInfo getVodM3u8ErrorInfo() {
        return vodM3u8ErrorInfo;
    }

    public void setVodM3u8ErrorInfo(VideoErrorInfo vodM3u8ErrorInfo) {
        this.vodM3u8ErrorInfo = vodM3u8ErrorInfo;
    }

    public String[] getCdnSipCip() {
        return cdnSipCip;
    }

    public void setCdnSipCip(String[] cdnSipCip) {
        this.cdnSipCip = cdnSipCip;
    }

    @Override
    public boolean isHasVideoCopyright() {
        // False until the vod VDN response is stored.
        return vodVdnInfo != null && vodVdnInfo.isVideo();
    }

    @Override
    public boolean isHasAudioCopyright() {
        return vodVdnInfo != null && vodVdnInfo.isAudio();
    }
}
