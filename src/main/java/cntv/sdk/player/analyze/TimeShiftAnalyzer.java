package cntv.sdk.player.analyze;

import android.text.TextUtils;

import cntv.sdk.player.Info.CNVideoInfo;
import cntv.sdk.player.Info.LiveVideoInfo;
import cntv.sdk.player.Info.VideoErrorInfo;
import cntv.sdk.player.Info.VideoErrorInfoHelper;
import cntv.sdk.player.bean.LiveVdnInfo;
import cntv.sdk.player.bean.PlayMode;
import cntv.sdk.player.bean.TimeShiftBackCopyrightVdnInfo;
import cntv.sdk.player.bean.TimeShiftEpg;
import cntv.sdk.player.config.CNPlayer;
import cntv.sdk.player.callback.LiveVdnCallback;
import cntv.sdk.player.callback.TimeShiftBackCopyrightCallback;
import cntv.sdk.player.http.HttpResult;
import cntv.sdk.player.util2.LogUtil;

import java.util.List;

/**
 * 时移回看分析器（flag 104、105）
 * <p>
 * 请求直播VDN与节目单后，检查时移回看版权。
 *
 * @see LiveVdnCallback VDN 回调
 * @see TimeShiftBackCopyrightCallback 版权回调
 */
public class TimeShiftAnalyzer extends LiveTimeShiftModel implements TimeShiftBackCopyrightCallback, LiveVdnCallback {

    /**
     * Read once from the video info present at construction. A later change to the host's flag is
     * not seen.
     */
    private final boolean isFlag104;

    public TimeShiftAnalyzer(LiveTimeShiftView.PlayerHost playerHost) {
        super(playerHost);
        isFlag104 = getVideoInfo().getFlag() == 104;
    }

    @Override
    public void startLive() {
        CNVideoInfo videoInfo = getVideoInfo();
        if (!(videoInfo instanceof LiveVideoInfo)) return;

        LiveVideoInfo targetVideoInfo = getVideoInfo();

        String vdnUrl = CNPlayer.INSTANCE.getUrlData().getLiveVdnUrl();
        targetVideoInfo.setvUrlTracker001(buildUrl(true, vdnUrl, targetVideoInfo.getChannelId()));
        // The superclass start runs before any request goes out.
        super.startLive();
        //已获取过VDN且有hls4时，无需再次请求
        if (targetVideoInfo.isStatus(13)
                && targetVideoInfo.getLiveVdnInfo() != null
                && !TextUtils.isEmpty(targetVideoInfo.getLiveVdnHls4())) {
            // Cached path: status 13 is added again and the VDN request is skipped.
            targetVideoInfo.addStatus(13);
            getCallback().onAnalyzeTargetVideoSync();
            fetchLiveStream();
        } else {
            // An empty channelIdConfig fails with status 42 and a parameter-check error before any
            // request is sent.
            if (TextUtils.isEmpty(targetVideoInfo.getChannelIdConfig())) {
                targetVideoInfo.addStatus(42);
                VideoErrorInfo errorInfo = VideoErrorInfoHelper.getCheckParamErrorCode("channelIdConfig为空");
                targetVideoInfo.setPlayerErrorInfo(errorInfo);
                getCallback().onAnalyzeTargetVideoError();
                return;
            }
            if (!isFlag104) {
                //绑定VideoInfo
                bindVideoInfo(targetVideoInfo);
            } else {
                //请求Live Vdn
                targetVideoInfo.addStatus(3);
                getCallback().onAnalyzeTargetVideoSync();
                // The first argument is true here, where LiveAnalyzer passes false.
                getVdnRequester().requestLiveVdn(true, targetVideoInfo.getChannelId(), targetVideoInfo.getVTokenPos(), targetVideoInfo.getVToken(), targetVideoInfo.getChannelIdConfig(), targetVideoInfo.getFlowFreeIp(), targetVideoInfo.getHbss(), this);
            }
        }

    }

    /**
     * 加载节目单并请求时移回看版权
     */
    private void fetchLiveStream() {
        CNVideoInfo videoInfo = getVideoInfo();
        if (!(videoInfo instanceof LiveVideoInfo)) return;

        LiveVideoInfo targetVideoInfo = getVideoInfo();
        // Status 5 for flag 104, 33 for flag 105.
        targetVideoInfo.addStatus(isFlag104 ? 5 : 33);
        getCallback().onAnalyzeTargetVideoSync();

        long timeStamp = targetVideoInfo.getBeginTimeSecond();

        loadSmallEpg(targetVideoInfo.getChannelId());
        // The key is channelIdConfig joined directly to channelId.
        getTimeShiftCopyrightRequester().requestTimeShiftCopyright(targetVideoInfo.getChannelIdConfig() + targetVideoInfo.getChannelId(), timeStamp, false, this);
    }

    /**
     * 直播VDN数据回调
     *
     * @param success
     * @param httpResult
     * @param liveTempVdnInfo
     */
    @Override
    public void onLiveVdnInfo(boolean success, HttpResult httpResult, LiveVdnInfo liveTempVdnInfo) {
        if (isStale())
            return;
        CNVideoInfo videoInfo = getVideoInfo();
        if (!(videoInfo instanceof LiveVideoInfo)) return;
        LiveVideoInfo targetVideoInfo = getVideoInfo();
        VideoErrorInfo errorInfo;
        // The called URL is recorded on every result, success or failure.
        targetVideoInfo.setLiveVdnCallUrl(httpResult.getUrl().toString());
        if (success && liveTempVdnInfo != null) {//有返回参数
            targetVideoInfo.setLiveVdnInfo(liveTempVdnInfo);
            targetVideoInfo.addStatus(13);
            getCallback().onAnalyzeTargetVideoSync();
            // No hls4: flag 104 gets error 1004 and status 19, flag 105 gets error 1006 and status
            // 32, and the analysis stops there.
            if (TextUtils.isEmpty(targetVideoInfo.getLiveVdnHls4())) {//无hls4
                errorInfo = VideoErrorInfoHelper.getTimeShiftBackNoHls4ErrorCode(isFlag104 ? 1004 : 1006);
                targetVideoInfo.setTimeShiftBackNoHls4ErrorInfo(errorInfo);
                targetVideoInfo.addStatus(isFlag104 ? 19 : 32);
                getCallback().onAnalyzeTargetVideoError();
            } else {
                //允许时移码率时使用时移播放列表
                if (CNPlayer.INSTANCE.getEnableTimeShiftBitrate()) {
                    // The time-shift list is built from the definitions with true and replaces the
                    // play list only when it is non-null.
                    List<PlayMode> playModeList = buildPlayModes(targetVideoInfo.getDefinitions(), true);
                    targetVideoInfo.setTimeShiftModeList(playModeList);

                    if (targetVideoInfo.getTimeShiftModeList() != null) {
                        targetVideoInfo.setPlayModeList(targetVideoInfo.getTimeShiftModeList());
                    }
                }
                fetchLiveStream();
            }

        } else {
            //start vdn error
            if (liveTempVdnInfo == null) {
                // Failure handling matches LiveAnalyzer, with code 1001 and status 15.
                errorInfo = VideoErrorInfoHelper.getVDNErrorCodeF(1001, httpResult);

            } else {
                errorInfo = VideoErrorInfoHelper.getLiveVDNErrorCodeS(1001, liveTempVdnInfo);
            }

            targetVideoInfo.setLiveVdnErrorInfo(errorInfo);
            LogUtil.info("Model","直播VDN响应错误信息："+errorInfo.toString());
            targetVideoInfo.setLiveVdnInfo(liveTempVdnInfo);
            targetVideoInfo.addStatus(15);
            getCallback().onAnalyzeTargetVideoError();
        }
    }

    @Override
    public void onVdnError(String path, Exception ex,String tip) {
        getCallback().onVdnJsonError(path, ex,tip);
    }

    @Override
    public void onTimeShiftBackCopyright(boolean success, HttpResult httpResult, TimeShiftBackCopyrightVdnInfo timeShiftBackCopyrightVdnInfo) {
        if (isStale())
            return;
        CNVideoInfo videoInfo = getVideoInfo();
        if (!(videoInfo instanceof LiveVideoInfo)) {
            return;
        }
        LiveVideoInfo targetVideoInfo = getVideoInfo();
        targetVideoInfo.setCopyrightVdnCallUrl(httpResult.getUrl().toString());
        VideoErrorInfo errorInfo;
        if (success && timeShiftBackCopyrightVdnInfo != null) {//has data

            //允许时移码率时使用时移播放列表
            if (CNPlayer.INSTANCE.getEnableTimeShiftBitrate() && targetVideoInfo.getTimeShiftModeList() != null) {
                targetVideoInfo.setPlayModeList(targetVideoInfo.getTimeShiftModeList());
            }

            targetVideoInfo.setCopyrightVdnInfo(timeShiftBackCopyrightVdnInfo);
            // Status 22 for flag 104, 34 for flag 105.
            targetVideoInfo.addStatus(isFlag104 ? 22 : 34);
            getCallback().onAnalyzeTargetVideoSync();
            boolean canPlay;
            if (targetVideoInfo.getCurrentProgram() != null) {//有当前节目时按时移回看版权判断
                canPlay = targetVideoInfo.isHasTimeShiftBackCopyright();
            } else {
                canPlay = timeShiftBackCopyrightVdnInfo.isVideo();
            }

            if (canPlay) {//1.finally can play
                // Here the sync comes before success, the reverse of LiveAnalyzer's order.
                targetVideoInfo.addStatus(isFlag104 ? 24 : 37);
                getCallback().onAnalyzeTargetVideoSync();
                getCallback().onAnalyzeTargetVideoSuccess();
            } else {//2.don't play
                targetVideoInfo.addStatus(isFlag104 ? 18 : 36);
                getCallback().onAnalyzeTargetVideoSync();
                getCallback().onAnalyzeTargetVideoError();
            }
        } else {
            //start vdn error
            if (timeShiftBackCopyrightVdnInfo == null) {
                // Flag 104 uses code 1005 and flag 105 uses code 1007. When a body is present,
                // each flag has its own helper.
                errorInfo = VideoErrorInfoHelper.getTimeShiftBackCopyrightErrorCodeF(isFlag104 ? 1005 : 1007, httpResult);

            } else {
                if (isFlag104) {
                    errorInfo = VideoErrorInfoHelper.getBackCopyrightErrorCodeS(1005, timeShiftBackCopyrightVdnInfo);
                } else {
                    errorInfo = VideoErrorInfoHelper.getTimeShiftCopyrightErrorCodeS(1007, timeShiftBackCopyrightVdnInfo);
                }
            }

            targetVideoInfo.setTimeShiftBackCopyrightErrorInfo(errorInfo);
            LogUtil.info("Model","时移回看版权响应错误信息："+errorInfo.toString());
            targetVideoInfo.setCopyrightVdnInfo(timeShiftBackCopyrightVdnInfo);
            targetVideoInfo.addStatus(isFlag104 ? 23 : 35);
            getCallback().onAnalyzeTargetVideoError();
        }
    }


    /**
     * 节目单回调后请求直播VDN
     */
    @Override
    public void onTimeShiftEpg(boolean success, HttpResult httpResult, TimeShiftEpg timeShiftEpg) {
        // The superclass handles the program list first. The stale check comes after, so it runs
        // even for a replaced video.
        super.onTimeShiftEpg(success, httpResult, timeShiftEpg);
        if (isStale())
            return;
        CNVideoInfo videoInfo = getVideoInfo();
        if (!(videoInfo instanceof LiveVideoInfo)) {
            return;
        }

        LiveVideoInfo targetVideoInfo = getVideoInfo();

        // Every EPG result, success or failure, leads to status 3 and a time-shift VDN request.
        targetVideoInfo.addStatus(3);
        getCallback().onAnalyzeTargetVideoSync();
        getVdnRequester().requestLiveVdn(true, targetVideoInfo.getChannelId(), targetVideoInfo.getVTokenPos(), targetVideoInfo.getVToken(), targetVideoInfo.getChannelIdConfig(), targetVideoInfo.getFlowFreeIp(), targetVideoInfo.getHbss(), this);
    }

}
