package cntv.sdk.player.analyze;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import cntv.sdk.player.Info.CNVideoInfo;
import cntv.sdk.player.Info.LiveVideoInfo;
import cntv.sdk.player.Info.VideoErrorInfo;
import cntv.sdk.player.Info.VideoErrorInfoHelper;
import cntv.sdk.player.bean.BitrateBean;
import cntv.sdk.player.bean.Definition;
import cntv.sdk.player.bean.HlsUrl;
import cntv.sdk.player.bean.LiveStrategy;
import cntv.sdk.player.bean.LiveVdnInfo;
import cntv.sdk.player.bean.PlayMode;
import cntv.sdk.player.bean.TimeShiftBackCopyrightVdnInfo;
import cntv.sdk.player.config.CNPlayer;
import cntv.sdk.player.config.LiveConfigManager;
import cntv.sdk.player.copyright.CopyrightManager;
import cntv.sdk.player.callback.LiveStrategyCallback;
import cntv.sdk.player.callback.LiveVdnCallback;
import cntv.sdk.player.callback.TimeShiftBackCopyrightCallback;
import cntv.sdk.player.http.HttpResult;
import cntv.sdk.player.param.LiveParam;
import cntv.sdk.player.util2.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播视频解析器
 * <p>
 * 流程：
 * 请求直播策略 → 请求直播VDN → 检查版权
 * <p>
 * 无视频版权时，音乐频道按音频版权判断是否可播。
 *
 * @see LiveStrategyCallback 策略回调
 * @see TimeShiftBackCopyrightCallback 版权回调
 */
public class LiveAnalyzer extends LiveTimeShiftModel implements LiveVdnCallback, LiveStrategyCallback, TimeShiftBackCopyrightCallback {
    public LiveAnalyzer(LiveTimeShiftView.PlayerHost callback) {
        super(callback);
    }

    /**
     * 开始解析直播视频
     */
    @Override
    public void startLive() {
        CNVideoInfo videoInfo = getVideoInfo();
        // Info that is not live ends the analysis silently, with no host notification.
        if (!(videoInfo instanceof LiveVideoInfo)) return;
        LiveVideoInfo targetVideoInfo = getVideoInfo();


        //直播VDN地址
        String vdnUrl = CNPlayer.INSTANCE.getUrlData().getLiveVdnUrl();
        // The tracker is the live VDN base URL with a channelId query, for example
        // base?channelId=abc.
        targetVideoInfo.setvUrlTracker001(buildUrl(true, vdnUrl, targetVideoInfo.getChannelId()));

        // The superclass start runs before any request below is sent.
        super.startLive();


        //绑定VideoInfo
        bindVideoInfo(targetVideoInfo);

        //码率配置与直播策略已获取时，不再请求直播策略
        if (targetVideoInfo.getLSBitrateInfo() != null
                && targetVideoInfo.getLSCdnBitrateInfo() != null
                && targetVideoInfo.getDefinitions() != null
                && targetVideoInfo.getDefinitions().size() != 0
                && targetVideoInfo.getChannelIdConfig() != null
                && LiveConfigManager.getInstance().getLiveStrategy() != null) {

            //将码率配置赋给直播参数
            if (LiveConfigManager.getInstance().getLiveStrategy() != null
                    && targetVideoInfo.getParam() instanceof LiveParam) {
                // Only a LiveParam takes the bitrate maps. With any other param type, they are not
                // copied and applyLiveInfo is not called.
                LiveParam liveParam = targetVideoInfo.getParam();
                // The maps come from the config singleton, not from the video info that passed the
                // shortcut check.
                liveParam.setLSBitrateInfo(LiveConfigManager.getInstance().getBitrateInfo());
                liveParam.setLSCdnBitrateInfo(LiveConfigManager.getInstance().getCdnBitrateInfo());
                // applyLiveInfo is called only after the param has both maps.
                LiveConfigManager.getInstance().applyLiveInfo(targetVideoInfo);
            }

            //已有VDN数据时直接请求版权，否则请求VDN
            if (targetVideoInfo.getLiveVdnInfo() == null
                    || targetVideoInfo.getLiveVdnInfo().getHls_url() == null
                    || targetVideoInfo.getPlayModeList() == null) {
                // The VDN is requested again when the stored VDN info, its hls_url or the play
                // mode list is missing. Status 3 and a sync come before the request.
                targetVideoInfo.addStatus(3);
                getCallback().onAnalyzeTargetVideoSync();
                // The first argument is false for live (TimeShiftAnalyzer passes true). The result
                // comes back in onLiveVdnInfo.
                getVdnRequester().requestLiveVdn(false, targetVideoInfo.getChannelId(), targetVideoInfo.getVTokenPos(), targetVideoInfo.getVToken(), targetVideoInfo.getChannelIdConfig(), targetVideoInfo.getFlowFreeIp(), targetVideoInfo.getHbss(), this);
            } else {
                loadSmallEpg(targetVideoInfo.getChannelId());
                // The key is channelIdConfig joined directly to channelId with no separator. The
                // time is now in whole seconds, for example 1234567 ms becomes 1234. The true flag
                // differs from the time-shift analyzer, which passes false.
                getTimeShiftCopyrightRequester().requestTimeShiftCopyright(targetVideoInfo.getChannelIdConfig() + targetVideoInfo.getChannelId(), System.currentTimeMillis() / 1000, true, this);
            }
        } else {
            //请求直播策略
            getVdnRequester().requestLivePolicy(this);
        }
    }

    /**
     * 直播策略回调
     *
     * @param success     true成功，false失败
     * @param httpResult  HTTP请求结果
     * @param liveStrategy 直播策略bean
     */
    @Override
    public void onLiveStrategy(boolean success, HttpResult httpResult, LiveStrategy liveStrategy) {
        // A policy for a video that is no longer current is dropped without being stored.
        if (isStale()) return;
        CNVideoInfo videoInfo = getVideoInfo();
        // A failed request, or success with a null strategy, records error 1015 and status 12;
        // the VDN request below still goes out, with the strategy already held, if any.
        if (!success || liveStrategy == null) {
            //解析数据异常
            videoInfo.setPlayerErrorInfo(VideoErrorInfoHelper.getVDNErrorCodeF(1015, httpResult));
            videoInfo.addStatus(12);
            getCallback().onAnalyzeTargetVideoSync();
        }


        // Info that is not live stops here, after any failure status has already been recorded.
        if (!(videoInfo instanceof LiveVideoInfo)) return;
        LiveVideoInfo targetVideoInfo = (LiveVideoInfo) videoInfo;

        //更新直播策略
        if (liveStrategy != null) {
            // The new policy replaces the one held by the singleton, so later starts can meet the
            // policy part of the startLive shortcut check.
            LiveConfigManager.getInstance().setLiveStrategy(liveStrategy);
            // Status 11 is recorded only when a policy arrived.
            targetVideoInfo.addStatus(11);
            getCallback().onAnalyzeTargetVideoSync();
        }

        // The param receives the bitrate maps the manager derived from the strategy it holds.
        if (targetVideoInfo.getParam() instanceof LiveParam) {
            LiveParam liveParam = targetVideoInfo.getParam();
            liveParam.setLSBitrateInfo(LiveConfigManager.getInstance().getBitrateInfo());
            liveParam.setLSCdnBitrateInfo(LiveConfigManager.getInstance().getCdnBitrateInfo());
            LiveConfigManager.getInstance().applyLiveInfo(targetVideoInfo);
        }

        // Also reached after a failure, so a failed policy request still leads to status 3 and a
        // VDN request. The host can then see two syncs in a row, for status 12 and then status 3.
        targetVideoInfo.addStatus(3);
        getCallback().onAnalyzeTargetVideoSync();

        getVdnRequester().requestLiveVdn(false, targetVideoInfo.getChannelId(), targetVideoInfo.getVTokenPos(), targetVideoInfo.getVToken(), targetVideoInfo.getChannelIdConfig(), targetVideoInfo.getFlowFreeIp(), targetVideoInfo.getHbss(), this);
    }

    /**
     * 直播VDN数据回调
     *
     * @param success      true成功，false失败
     * @param httpResult
     * @param liveVdnInfo  直播VDN bean
     */
    @Override
    public void onLiveVdnInfo(boolean success, HttpResult httpResult, LiveVdnInfo liveVdnInfo) {


        // A VDN result for a video that has since been replaced is ignored.
        if (isStale()) return;
        CNVideoInfo videoInfo = getVideoInfo();
        if (!(videoInfo instanceof LiveVideoInfo))
            return;

        LiveVideoInfo targetVideoInfo = getVideoInfo();
        VideoErrorInfo errorInfo;
        // The called URL is recorded whether the request succeeded or not.
        targetVideoInfo.setLiveVdnCallUrl(httpResult.getUrl().toString());

        if (success && liveVdnInfo != null) {//start vdn
            targetVideoInfo.setLiveVdnInfo(liveVdnInfo);
            // Status 13 marks that VDN data is now stored on the video info.
            targetVideoInfo.addStatus(13);
            getCallback().onAnalyzeTargetVideoSync();

            // The definitions map feeds both play mode lists and the audio check. buildPlayModes
            // with false gives the live list and with true the time-shift list.
            ArrayMap<Definition, BitrateBean> bitrateInfo = targetVideoInfo.getDefinitions();
            targetVideoInfo.setLiveModeList(buildPlayModes(bitrateInfo, false));

            // The time-shift list is rebuilt only when the global switch is on. Otherwise the
            // video info keeps whatever time-shift list it had.
            if (CNPlayer.INSTANCE.getEnableTimeShiftBitrate()) {
                List<PlayMode> timeShiftplayModeList = buildPlayModes(bitrateInfo, true);
                targetVideoInfo.setTimeShiftModeList(timeShiftplayModeList);
            }

            List<PlayMode> playModeList = targetVideoInfo.getLiveModeList();
            // If buildPlayModes gave null, the previous play mode list stays in place.
            if (playModeList != null) {
                targetVideoInfo.setPlayModeList(playModeList);
            }

            LogUtil.info("Model","直播playModeList ");

            HlsUrl hlsUrl = liveVdnInfo.getHls_url();
            Definition audioDefinition = Definition.AUDIO;
            // 有hls6地址且配置了音频码率时生成音频播放列表
            if (hlsUrl != null && !TextUtils.isEmpty(hlsUrl.getHls6()) && bitrateInfo.containsKey(audioDefinition)) {
                BitrateBean bb = bitrateInfo.get(audioDefinition);
                List<PlayMode> audioList = new ArrayList<>();
                PlayMode pm = new PlayMode(PlayMode.Type.TYPE_AUDIO, audioDefinition);
                pm.setLive(true);
                pm.setUseP2P(targetVideoInfo.isTencentP2P());
                pm.setPlayUrl(hlsUrl.getHls6());
                pm.setTitle(bb.getName());
                audioList.add(pm);
                targetVideoInfo.setAudioList(audioList);
            } else if (liveVdnInfo.isAudio()) {
                // 否则关闭音频并设置提示
                liveVdnInfo.setAudio(false);
                String noPlayAudioTips = CopyrightManager.getInstance().getNoPlayTips(targetVideoInfo.getChannelId(), true);
                liveVdnInfo.setAudioTips(noPlayAudioTips);
            }

            if (!targetVideoInfo.isHasVideoCopyright()) {//无视频版权
                if (targetVideoInfo.isMusic()) {
                    checkAudioCopyright(targetVideoInfo);
                    return;
                } else {
                    targetVideoInfo.addStatus(26);
                    targetVideoInfo.setPlayMode(null);
                    getCallback().onAnalyzeTargetVideoSync();
                    return;
                }
            }
            LogUtil.info("Model","码率列表："+playModeList.size());
            /**
             * 有码率列表或音频列表时才可播放
             */
            if (playModeList.size() > 0 || targetVideoInfo.getAudioList().size() > 0) {
                if (targetVideoInfo.isMusic()) {
                    checkAudioCopyright(targetVideoInfo);
                    return;
                }

                // Success is reported before status 27 is added, so the host sees success first
                // and then the sync.
                getCallback().onAnalyzeTargetVideoSuccess();
                targetVideoInfo.addStatus(27);
                getCallback().onAnalyzeTargetVideoSync();
                return;
            } else {//no code rate,no audio,can't play
                // Neither list has entries, so the play mode is cleared and the shared error
                // callback at the end fires.
                targetVideoInfo.addStatus(26);
                targetVideoInfo.setPlayMode(null);
            }
        } else {
            //start vdn error
            if (liveVdnInfo == null) {
                // A missing body gives an error built from the HTTP result. A body that came with
                // failure gives an error built from the body. Both use code 1001.
                errorInfo = VideoErrorInfoHelper.getVDNErrorCodeF(1001, httpResult);

            } else {
                errorInfo = VideoErrorInfoHelper.getLiveVDNErrorCodeS(1001, liveVdnInfo);
            }

            targetVideoInfo.setLiveVdnErrorInfo(errorInfo);
            LogUtil.info("Model","直播VDN响应错误信息："+errorInfo.toString());
            // The failed VDN info, possibly null, still replaces the stored one before status 15.
            targetVideoInfo.setLiveVdnInfo(liveVdnInfo);
            targetVideoInfo.addStatus(15);
        }
        // Reached by the empty-list case and by both error branches. Every success path has
        // already returned.
        getCallback().onAnalyzeTargetVideoError();
    }

    /**
     * 检查音频版权
     */
    private void checkAudioCopyright(LiveVideoInfo videoInfo) {
        if (videoInfo.isHasAudioCopyright()) {//1.play audio
            getCallback().onAnalyzeTargetVideoSuccess();
            videoInfo.addStatus(27);
            getCallback().onAnalyzeTargetVideoSync();
            return;
        } else {//2.don't play
            videoInfo.addStatus(26);
            videoInfo.setPlayMode(null);
            getCallback().onAnalyzeTargetVideoError();
        }
    }

    @Override
    public void onTimeShiftBackCopyright(boolean success, HttpResult httpResult, TimeShiftBackCopyrightVdnInfo timeShiftBackCopyrightVdnInfo) {
        if (isStale()) return;
        VideoErrorInfo errorInfo;
        CNVideoInfo videoInfo = getVideoInfo();
        if (!(videoInfo instanceof LiveVideoInfo))
            return;

        LiveVideoInfo targetVideoInfo = getVideoInfo();
        // Fields are merged into the VDN info already stored. If either object is null, nothing is
        // merged, but the decision below still runs.
        LiveVdnInfo liveVdnInfo = targetVideoInfo.getLiveVdnInfo();

        if (timeShiftBackCopyrightVdnInfo != null && liveVdnInfo != null) {
            // Only non-null or non-empty response fields overwrite, so an empty string in the
            // response keeps the earlier value.
            if (timeShiftBackCopyrightVdnInfo.getmCopyrightBean() != null) {
                liveVdnInfo.setmCopyrightBean(timeShiftBackCopyrightVdnInfo.getmCopyrightBean());
            }

            if (!TextUtils.isEmpty(timeShiftBackCopyrightVdnInfo.getAck())) {
                liveVdnInfo.setAck(timeShiftBackCopyrightVdnInfo.getAck());
            }

            if (!TextUtils.isEmpty(timeShiftBackCopyrightVdnInfo.getStatus())) {
                liveVdnInfo.setStatus(timeShiftBackCopyrightVdnInfo.getStatus());
            }

            if (!TextUtils.isEmpty(timeShiftBackCopyrightVdnInfo.getPublics())) {
                liveVdnInfo.setPublics(timeShiftBackCopyrightVdnInfo.getPublics());
            }

            if (!TextUtils.isEmpty(timeShiftBackCopyrightVdnInfo.getVideo_protect())) {
                liveVdnInfo.setVideo_protect(timeShiftBackCopyrightVdnInfo.getVideo_protect());
            }

            if (!TextUtils.isEmpty(timeShiftBackCopyrightVdnInfo.getAudio_protect())) {
                liveVdnInfo.setAudio_protect(timeShiftBackCopyrightVdnInfo.getAudio_protect());
            }
        }

        if (success && timeShiftBackCopyrightVdnInfo != null) {
            // Playability rests only on the response's isVideo. The music audio fallback used in
            // onLiveVdnInfo is not applied here.
            if (timeShiftBackCopyrightVdnInfo.isVideo()) {//1.finally can play
                getCallback().onAnalyzeTargetVideoSuccess();
                targetVideoInfo.addStatus(27);
                getCallback().onAnalyzeTargetVideoSync();
                return;
            } else {//2.don't play

                targetVideoInfo.setLiveVdnInfo(liveVdnInfo);

                // A response without video ends with status 26, the play mode cleared and the
                // error callback.
                targetVideoInfo.addStatus(26);
                targetVideoInfo.setPlayMode(null);
            }
        } else {
            //start vdn error
            if (timeShiftBackCopyrightVdnInfo == null) {
                // Both failure forms use code 1007: one built from the HTTP result when there is
                // no body, the other from the body.
                errorInfo = VideoErrorInfoHelper.getTimeShiftBackCopyrightErrorCodeF(1007, httpResult);

            } else {
                errorInfo = VideoErrorInfoHelper.getTimeShiftCopyrightErrorCodeS(1007, timeShiftBackCopyrightVdnInfo);
            }

            targetVideoInfo.setTimeShiftBackCopyrightErrorInfo(errorInfo);
            targetVideoInfo.setCopyrightVdnInfo(timeShiftBackCopyrightVdnInfo);
            LogUtil.info("Model","时移回看-》直播版权响应错误信息："+errorInfo.toString());
            targetVideoInfo.setLiveVdnErrorInfo(errorInfo);
            targetVideoInfo.setLiveVdnInfo(liveVdnInfo);
            targetVideoInfo.addStatus(35);
        }
        // Reached by the not-playable branch and by the failure branch.
        getCallback().onAnalyzeTargetVideoError();
    }

    @Override
    public void onVdnError(String path, Exception ex,String tip) {
        // JSON errors go straight to the host, with no stale check.
        getCallback().onVdnJsonError(path, ex,tip);
    }
}
