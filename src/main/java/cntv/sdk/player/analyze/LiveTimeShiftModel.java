package cntv.sdk.player.analyze;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import cntv.sdk.player.Info.LiveVideoInfo;
import cntv.sdk.player.Info.VideoErrorInfo;
import cntv.sdk.player.Info.VideoErrorInfoHelper;
import cntv.sdk.player.bean.BitrateBean;
import cntv.sdk.player.bean.Definition;
import cntv.sdk.player.bean.HlsUrl;
import cntv.sdk.player.bean.LiveVdnInfo;
import cntv.sdk.player.bean.PlayMode;
import cntv.sdk.player.bean.SmallEpgBean;
import cntv.sdk.player.bean.TimeShiftBackCopyrightVdnInfo;
import cntv.sdk.player.bean.TimeShiftEpg;
import cntv.sdk.player.callback.EpgLoader;
import cntv.sdk.player.callback.TimeShiftBackCopyrightCallback;
import cntv.sdk.player.http.HttpResult;
import cntv.sdk.player.param.LiveParam;
import cntv.sdk.player.util2.LogUtil;
import cntv.sdk.player.util2.PlayModeBandwidthComparator;
import cntv.sdk.player.util2.StringUtil;
import cntv.sdk.player.util2.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The instanceof LiveVideoInfo checks used throughout also reject a null current video info.
 */
public abstract class LiveTimeShiftModel extends PollingAnalyzer<LiveVideoInfo> implements EpgLoader.TimeShiftEpgCallback {

    /**
     * 是否停止轮询
     */
    private boolean pollingStopped = false;

    LiveTimeShiftModel(LiveTimeShiftView.PlayerHost callback) {
        super(callback);
    }

    /**
     * Uses hls4 when isLookBack and hls1 otherwise. Returns an empty list when the video info or
     * its param is not of the live type; past that point at least one mode is returned, because of
     * the fallback below.
     */
    public List<PlayMode> buildPlayModes(ArrayMap<Definition, BitrateBean> definitions, boolean isLookBack) {
        //获取当前播放的直播信息
        if (!(getVideoInfo() instanceof LiveVideoInfo)) {
            return new ArrayList<>();
        }

        LiveVideoInfo liveVideoInfo = getVideoInfo();

        if (!(liveVideoInfo.getParam() instanceof LiveParam)) {
            return new ArrayList<>();
        }
        //获取码率信息
        Map<String, String> bitrateInfo = liveVideoInfo.getLSBitrateInfo();
        Map<String, String> cdnBitrateInfo = liveVideoInfo.getLSCdnBitrateInfo();


        LogUtil.info("Model", "definitions=" + definitions.size());

        String all = "";
        LiveVdnInfo liveVdnInfo = liveVideoInfo.getLiveVdnInfo();
        LiveParam liveParam = liveVideoInfo.getParam();
        //获取hls resource
        if (liveVdnInfo != null && liveVdnInfo.getHls_url() != null) {
            HlsUrl hlsUrl = liveVdnInfo.getHls_url();
            if (isLookBack) {
                all = hlsUrl.getHls4();
                LogUtil.info("Model", "回看码率Hls4 " + all);
            } else {
                all = hlsUrl.getHls1();
                LogUtil.info("Model", "直播码率Hls " + all);
            }

            // Outside DRM the whole query from "?contentid" on is cut off, e.g.
            // "a/x.m3u8?contentid=9&k=1" becomes "a/x.m3u8", so the parameters added later start
            // with '?'.
            if (!TextUtils.isEmpty(all)&& !getCallback().isDrm()) {
                if (all.contains("?contentid")) {
                    all = all.substring(0, all.indexOf("?contentid"));
                }
            }
        }
        List<PlayMode> playList = new ArrayList<>();
        for (Map.Entry<Definition, BitrateBean> entry : definitions.entrySet()) {
            Definition def = entry.getKey();
            BitrateBean bitrateBean = entry.getValue();
            // With either bitrate map null every entry is skipped, which leaves the list empty and
            // triggers the fallback mode.
            if (def == Definition.AUDIO || bitrateBean == null || bitrateInfo == null || cdnBitrateInfo == null) {
                LogUtil.info("Model", "definitions=" + definitions.size());
                continue;
            }
            String definitionName = def.getName();
            // The display title defaults to the definition name and is overridden by this value
            // when it is non-empty.
            String bitrateName = bitrateInfo.get(definitionName);
            LogUtil.info("Model", "definitionName" + definitionName);
            String playUrl = "";
            int bandWidth = 0;
            //自动码率：按参数中的码率范围拼接请求参数 b
            if (def == Definition.AD) {
                // Example: with all "x.m3u8?k=1" and range "450-2000", the result is
                // "x.m3u8?k=1&b=450-2000"; an existing b is replaced instead. A range that already
                // has "b=" is appended as is. Automatic modes keep bandwidth 0.
                if (liveParam != null && !TextUtils.isEmpty(liveParam.getAdBitrateRange())) {
                    if (all.contains("b=")) {
                        playUrl = StringUtil.replaceQueryParam(all, "b", liveParam.getAdBitrateRange());
                    } else {
                        // sep is 2 when a '?' appears after the first character, so the next
                        // parameter joins with '&'; otherwise it is 3 and '?' opens the query.
                        int sep = all.indexOf("?") > 0 ? 2 : 3;
                        String adRange = liveParam.getAdBitrateRange();
                        if (adRange.contains("b=")) {
                            playUrl = all + (sep == 2 ? "&" : "?") + adRange;
                        } else {
                            playUrl = all + (sep == 2 ? "&" : "?") + "b=" + adRange;
                        }
                    }
                } else {
                    playUrl = all;
                }
            } else  {
                if (def == Definition.PD)
                    continue;
                // The upper bitrate bound becomes the bandwidth the final sort uses.
                bandWidth = bitrateBean.getBitrateEnd();
                int sep = all.indexOf("?") > 0 ? 2 : 3;
                // The CDN map value is a whole query fragment. It replaces b only when both the
                // URL and the value contain "b=", and is otherwise appended. An empty value leaves
                // playUrl empty, so this definition produces no mode.
                String bBitrateName = cdnBitrateInfo.get(definitionName);
                if (!TextUtils.isEmpty(bBitrateName)) {
                    if (all.contains("b=") && bBitrateName.contains("b=")) {
                        playUrl = StringUtil.replaceQueryParam(all, "b", bBitrateName);
                    } else {
                        playUrl = all + (sep == 2 ? "&" : "?") + bBitrateName;
                    }
                }
            }
            if (!TextUtils.isEmpty(bitrateName))
                definitionName = bitrateName;
            if (!TextUtils.isEmpty(playUrl)) {
                // Look-back URLs carry their start time in milliseconds, e.g. "x.m3u8?b=800"
                // becomes "x.m3u8?b=800&begintimeabs=<begin millis>".
                if (isLookBack) {
                    int sep = playUrl.indexOf("?") > 0 ? 2 : 3;
                    //开始时间
                    playUrl = playUrl + (sep == 2 ? "&" : "?") + "begintimeabs=" + liveVideoInfo.getBeginTimeMillis();
                }
                PlayMode playMode = new PlayMode(PlayMode.Type.TYPE_VIDEO, def);
                playMode.setLive(true);
                playMode.setUseP2P(liveVideoInfo.isTencentP2P());
                playMode.setPlayUrl(playUrl);
                playMode.setTitle(definitionName);
                playMode.setBandWidth(bandWidth);
                playList.add(playMode);

            }
        }
        //防止为空
        if (playList.size() == 0) {
            // Fallback automatic mode, titled from the "自动" entry of the bitrate map. It replaces
            // b unconditionally; look-back adds begintimeabs as above.
            String playUrl = "";
            String definitionName = "自动";
            String bitrateName = "";
            if (bitrateInfo != null)
                bitrateName = bitrateInfo.get(definitionName);
            if (!TextUtils.isEmpty(bitrateName))
                definitionName = bitrateName;
            if (!TextUtils.isEmpty(liveParam.getAdBitrateRange())) {
                playUrl = StringUtil.replaceQueryParam(all, "b", liveParam.getAdBitrateRange());
            } else {
                playUrl = all;
            }
            if (isLookBack) {
                playUrl = playUrl + (playUrl.indexOf("?") > 0 ? "&" : "?") + "begintimeabs=" + liveVideoInfo.getBeginTimeMillis();
            }
            // The fallback mode is tagged Definition.AD with bandwidth 0 and the same live and P2P
            // flags as modes built in the loop.
            PlayMode playMode = new PlayMode(PlayMode.Type.TYPE_VIDEO, Definition.AD);
            playMode.setLive(true);
            playMode.setUseP2P(liveVideoInfo.isTencentP2P());
            playMode.setPlayUrl(playUrl);
            playMode.setTitle(definitionName);
            playMode.setBandWidth(0);
            playList.add(playMode);
        }

        // Sorting runs after the fallback has been added, so the order always comes from
        // PlayModeBandwidthComparator.
        Collections.sort(playList, new PlayModeBandwidthComparator());
        return playList;
    }


    /**
     * Does nothing unless program polling is enabled. It then adds status 58, notifies the host,
     * and starts two independent loads: the time-shift list, answered through onTimeShiftEpg on
     * this object, and the small guide.
     */
    public void bindVideoInfo(LiveVideoInfo liveVideoInfo) {
        //仅在开启节目轮询时加载时移信息
        if (liveVideoInfo.isEnableProgramPolling()) {
            liveVideoInfo.addStatus(58);
            getCallback().onAnalyzeTargetVideoSync();
            //获取epg节目信息
            getEpgLoader().loadTimeShiftEpg(liveVideoInfo.getChannelId(), this);
            //加载当前播放节目信息
            loadSmallEpg(liveVideoInfo.getChannelId());
        }
    }


    public void loadSmallEpg(String channelId) {
        // Only a successful reply is stored, and it goes on whichever video info is current when
        // the reply arrives.
        getEpgLoader().loadSmallEpg(channelId, new EpgLoader.SmallEpgCallback() {
            @Override
            public void onSmallEpg(boolean success, SmallEpgBean bean) {
                if (success) {
                    if (getVideoInfo() == null)
                        return;
                    if (!(getVideoInfo() instanceof LiveVideoInfo)) {
                        return;
                    }
                    LiveVideoInfo liveVideoInfo = getVideoInfo();
                    if (liveVideoInfo == null)
                        return;
                    liveVideoInfo.setSmallEpgBean(bean);
                }
            }
        });

    }

    @Override
    public void onTimeShiftEpg(boolean success, HttpResult httpResult, TimeShiftEpg response) {
        if (isStale()) {
            return;
        }
        if (getVideoInfo() instanceof LiveVideoInfo) {
            LiveVideoInfo liveVideoInfo = getVideoInfo();
            if (success) {
                liveVideoInfo.setTimeShiftEpg(response);
                liveVideoInfo.addStatus(59);
            } else {
                liveVideoInfo.setTimeShiftEpg(null);
                liveVideoInfo.addStatus(60);
            }
        }
        getCallback().onAnalyzeTargetVideoSync();
    }

    @Override
    protected void onPollTick() {
        //数据校验，如果已经切换视频则过滤
        if (isStale()) {
            return;
        }
        if (pollingStopped) {
            return;
        }
        if (!(getVideoInfo() instanceof LiveVideoInfo))
            return;
        LiveVideoInfo liveVideoInfo = getVideoInfo();
        long currentTimeMillis = getCallback().getLiveTimeShiftCurrentPosition();
        if (!liveVideoInfo.updateCurrentProgram(currentTimeMillis) && !liveVideoInfo.inLimitTime(currentTimeMillis)) {
            //轮询
            schedulePoll();
            return;
        }
        loadSmallEpg(liveVideoInfo.getChannelId());
        LogUtil.info("Polling", ">>" + TimeUtil.formatTimestamp(currentTimeMillis, "yyyyMMdd HH:mm:ss") + "直播(时移)到下一个节目，执行版权请求...");
        // The request key is the channel id config prefix joined to the channel id, the position
        // is normalized to seconds, and the boolean is whether the flag equals 101.
        getTimeShiftCopyrightRequester().requestTimeShiftCopyright(liveVideoInfo.getChannelIdConfig() + liveVideoInfo.getChannelId(), TimeUtil.normalizeToSeconds(currentTimeMillis), liveVideoInfo.getFlag() == 101, new TimeShiftBackCopyrightCallback() {
            @Override
            public void onTimeShiftBackCopyright(boolean success, HttpResult httpResult, TimeShiftBackCopyrightVdnInfo bean) {
                //数据校验，如果已经切换视频则过滤
                if (isStale()) {
                    return;
                }
                if (pollingStopped) {
                    return;
                }
                if (!(getVideoInfo() instanceof LiveVideoInfo))
                    return;
                LiveVideoInfo liveVideoInfo = getVideoInfo();
                // The call URL is recorded before success is checked, so failed requests leave it
                // too.
                liveVideoInfo.setCopyrightVdnCallUrl(httpResult.getUrl().toString());
                LiveVdnInfo vdnInfo = liveVideoInfo.getLiveVdnInfo();
                if (success && bean != null) {
                    liveVideoInfo.setCopyrightVdnInfo(bean);
                    if (vdnInfo != null && (liveVideoInfo.getFlag() == 101)) {
                        vdnInfo.setmCopyrightBean(bean.getmCopyrightBean());
                    }
                    //是否音频与播放器视频类型一致
                    if ((liveVideoInfo.isAudioTv() && bean.isAudio()) || (!liveVideoInfo.isAudioTv() && bean.isVideo())) {
                        LogUtil.info("Polling", "直播(时移)到下一个节目，执行版权响应成功有版权。继续轮询");
                        //轮询
                        schedulePoll();
                        return;
                    }
                    liveVideoInfo.addStatus(62);
                } else {
                    VideoErrorInfo info = null;
                    if (bean == null) {
                        //验证失败的
                        info = VideoErrorInfoHelper.getTimeShiftBackCopyrightErrorCodeF(1009, httpResult);
                        if (vdnInfo != null) {
                            vdnInfo.setVideo(false);
                            vdnInfo.setAudio(false);
                        }
                    } else {
                        //版权无效或返回错误的
                        if (vdnInfo != null)
                            vdnInfo.setmCopyrightBean(bean.getmCopyrightBean());
                        info = VideoErrorInfoHelper.getTimeShiftCopyrightErrorCodeS(1009, bean);

                    }
                    LogUtil.info("Model", "直播(时移)到下一个节目，执行版权响应错误信息：" + info.toString());
                    // The error info and the possibly null bean are both stored and status 69 is
                    // added; no further tick is scheduled on this path.
                    liveVideoInfo.setTimeShiftBackCopyrightErrorInfo(info);
                    liveVideoInfo.setCopyrightVdnInfo(bean);
                    liveVideoInfo.addStatus(69);
                }
                getCallback().onAnalyzeTargetVideoSync();
            }
        });
    }

    /**
     * 轮询时移后节目单与版权
     */
    @Override
    public void startPollingLiveTimeShiftProgramAndCopyright() {
        // The flag must be cleared before the first tick, which otherwise returns at once; that
        // tick runs directly on the calling thread.
        pollingStopped = false;
        if (getVideoInfo().isEnableProgramPolling()) {
            onPollTick();
        }
    }

    @Override
    public void stopPollingLiveTimeShiftProgramAndCopyright() {
        pollingStopped = true;
        if (getVideoInfo().isEnableProgramPolling()) {
            cancelPoll();
        }
    }
}
