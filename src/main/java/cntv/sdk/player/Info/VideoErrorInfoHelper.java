package cntv.sdk.player.Info;

import cntv.sdk.player.bean.LiveVdnInfo;
import cntv.sdk.player.bean.TimeShiftBackCopyrightVdnInfo;
import cntv.sdk.player.bean.VodVdnInfo;
import cntv.sdk.player.http.DefaultErrorCode;
import cntv.sdk.player.http.HttpResult;
import cntv.sdk.player.http.UrlErrorCode;

/**
 * 构造 VideoErrorInfo。…F：请求失败，code/message 取自 HTTP 结果；…S：服务器有响应但不可播，取自响应。
 */
public class VideoErrorInfoHelper {

    /**
     * 参数错误的 type
     */
    private static final int PARAM_ERROR = 1000;

    private static VideoErrorInfo fromHttp(int type, HttpResult result) {
        // A fresh DefaultErrorCode is passed in on each call, and the code and message are copied
        // from whatever getCode returns.
        UrlErrorCode errorCode = result.getCode(DefaultErrorCode.create());
        return new VideoErrorInfo(type, errorCode.getCode(), errorCode.getMessage());
    }

    private static VideoErrorInfo fromCopyright(int type, TimeShiftBackCopyrightVdnInfo info) {
        String tips = info.getmCopyrightBean() == null ? info.getTip_msg() : info.getmCopyrightBean().getmTips();
        return new VideoErrorInfo(type, info.getStatus(), tips);
    }

    public static VideoErrorInfo getVDNErrorCodeF(int type, HttpResult result) {
        return fromHttp(type, result);
    }

    public static VideoErrorInfo getTimeShiftBackCopyrightErrorCodeF(int type, HttpResult result) {
        return fromHttp(type, result);
    }

    public static VideoErrorInfo getVodM3u8ErrorCode(int type, HttpResult result) {
        return fromHttp(type, result);
    }

    public static VideoErrorInfo getLiveVDNErrorCodeS(int type, LiveVdnInfo info) {
        return new VideoErrorInfo(type, info.getStatus(), info.getVideoTips());
    }

    public static VideoErrorInfo getVodVDNErrorCodeS(int type, VodVdnInfo info) {
        return new VideoErrorInfo(type, info.getStatus(), info.getVideoTips());
    }

    public static VideoErrorInfo getTimeShiftCopyrightErrorCodeS(int type, TimeShiftBackCopyrightVdnInfo info) {
        return fromCopyright(type, info);
    }

    public static VideoErrorInfo getBackCopyrightErrorCodeS(int type, TimeShiftBackCopyrightVdnInfo info) {
        return fromCopyright(type, info);
    }

    public static VideoErrorInfo getTimeShiftBackNoHls4ErrorCode(int type) {
        // Built without any response, so the code is empty and the message is fixed.
        return new VideoErrorInfo(type, "", "直播VDN缺少hls4地址");
    }

    public static VideoErrorInfo getCheckParamErrorCode(String message) {
        // Always type PARAM_ERROR with an empty code; only the message varies.
        return new VideoErrorInfo(PARAM_ERROR, "", message);
    }
}
