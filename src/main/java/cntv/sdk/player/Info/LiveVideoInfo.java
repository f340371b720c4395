package cntv.sdk.player.Info;

import android.text.TextUtils;

import cntv.sdk.player.bean.EpgProgram;
import cntv.sdk.player.bean.LiveVdnInfo;
import cntv.sdk.player.bean.PlayMode;
import cntv.sdk.player.bean.SmallEpgBean;
import cntv.sdk.player.bean.TimeShiftBackCopyrightVdnInfo;
import cntv.sdk.player.bean.TimeShiftEpg;
import cntv.sdk.player.config.CNPlayer;
import cntv.sdk.player.param.LiveParam;
import cntv.sdk.player.util2.TimeUtil;

import java.util.List;
import java.util.Map;

/**
 * 直播（101）、回看（104）、时移（105）视频信息。beginTime 为回看/时移的开始时间（秒或毫秒）。
 */
public class LiveVideoInfo extends CNVideoInfo<LiveParam> {

    private final long beginTime;

    private LiveVdnInfo liveVdnInfo;
    private String liveVdnCallUrl;
    private VideoErrorInfo liveVdnErrorInfo;
    private List<PlayMode> liveModeList;
    private List<PlayMode> timeShiftModeList;

    private TimeShiftBackCopyrightVdnInfo copyrightVdnInfo;
    private String copyrightVdnCallUrl;
    private VideoErrorInfo timeShiftBackCopyrightErrorInfo;
    private VideoErrorInfo timeShiftBackNoHls4ErrorInfo;

    private SmallEpgBean smallEpgBean;
    private TimeShiftEpg timeShiftEpg;
    private EpgProgram currentProgram;

    public LiveVideoInfo(LiveParam param) {
        // Plain live uses flag 101 with begin time 0.
        this(param, 101, 0);
    }

    public LiveVideoInfo(LiveParam param, int flag, long beginTime) {
        super(flag, param);
        this.beginTime = beginTime;
    }

    public String getChannelId() {
        return getParam().getChannelId();
    }

    public String getChannelIdConfig() {
        return getParam().getChannelIdConfig();
    }

    public String getHbss() {
        // Read from the global CNPlayer URL data, not from this info's param.
        return CNPlayer.INSTANCE.getUrlData().getLiveHbss();
    }

    public Map<String, String> getLSBitrateInfo() {
        return getParam().getLSBitrateInfo();
    }

    public Map<String, String> getLSCdnBitrateInfo() {
        return getParam().getLSCdnBitrateInfo();
    }

    public long getBeginTimeMillis() {
        // Normalised on every read because the constructor accepts either unit.
        return TimeUtil.normalizeToMillis(beginTime);
    }

    public long getBeginTimeSecond() {
        return TimeUtil.normalizeToSeconds(beginTime);
    }

    public LiveVdnInfo getLiveVdnInfo() {
        return liveVdnInfo;
    }

    public void setLiveVdnInfo(LiveVdnInfo liveVdnInfo) {
        this.liveVdnInfo = liveVdnInfo;
    }

    public String getLiveVdnHls4() {
        // Returns null both when no response is stored and when it lacks hls_url, so callers see
        // one case.
        if (liveVdnInfo == null || liveVdnInfo.getHls_url() == null) {
            return null;
        }
        return liveVdnInfo.getHls_url().getHls4();
    }

    public String getLiveVdnCallUrl() {
        return liveVdnCallUrl;
    }

    public void setLiveVdnCallUrl(String liveVdnCallUrl) {
        this.liveVdnCallUrl = liveVdnCallUrl;
    }

    public VideoErrorInfo getLiveVdnErrorInfo() {
        return liveVdnErrorInfo;
    }

    public void setLiveVdnErrorInfo(VideoErrorInfo liveVdnErrorInfo) {
        this.liveVdnErrorInfo = liveVdnErrorInfo;
    }

    public List<PlayMode> getLiveModeList() {
        return liveModeList;
    }

    public void setLiveModeList(List<PlayMode> liveModeList) {
        this.liveModeList = liveModeList;
    }

    public List<PlayMode> getTimeShiftModeList() {
        return timeShiftModeList;
    }

    public void setTimeShiftModeList(List<PlayMode> timeShiftModeList) {
        this.timeShiftModeList = timeShiftModeList;
    }

    public TimeShiftBackCopyrightVdnInfo getCopyrightVdnInfo() {
        return copyrightVdnInfo;
    }

    /**
     * 有当前节目时，版权也记在该节目上
     */
    public void setCopyrightVdnInfo(TimeShiftBackCopyrightVdnInfo copyrightVdnInfo) {
        this.copyrightVdnInfo = copyrightVdnInfo;
        // Without a current programme only the info-level copy is kept, and a programme picked
        // later does not receive this value here.
        if (currentProgram != null) {
            currentProgram.setCopyrightVdnInfo(copyrightVdnInfo);
        }
    }

    public String getCopyrightVdnCallUrl() {
        return copyrightVdnCallUrl;
    }

    public void setCopyrightVdnCallUrl(String copyrightVdnCallUrl) {
        this.copyrightVdnCallUrl = copyrightVdnCallUrl;
        if (currentProgram != null) {
            currentProgram.setCopyrightVdnCallUrl(copyrightVdnCallUrl);
        }
    }

    public VideoErrorInfo getTimeShiftBackCopyrightErrorInfo() {
        return timeShiftBackCopyrightErrorInfo;
    }

    public void setTimeShiftBackCopyrightErrorInfo(VideoErrorInfo timeShiftBackCopyrightErrorInfo) {
        this.timeShiftBackCopyrightErrorInfo = timeShiftBackCopyrightErrorInfo;
    }

    public VideoErrorInfo getTimeShiftBackNoHls4ErrorInfo() {
        return timeShiftBackNoHls4ErrorInfo;
    }

    public void setTimeShiftBackNoHls4ErrorInfo(VideoErrorInfo timeShiftBackNoHls4ErrorInfo) {
        this.timeShiftBackNoHls4ErrorInfo = timeShiftBackNoHls4ErrorInfo;
    }

    /**
     * 节目轮询需要 EPG 地址
     */
    public boolean isEnableProgramPolling() {
        return !TextUtils.isEmpty(CNPlayer.INSTANCE.getUrlData().getEpgUrl());
    }

    public void setSmallEpgBean(SmallEpgBean smallEpgBean) {
        this.smallEpgBean = smallEpgBean;
    }

    /**
     * 当前节目：直播取此刻，回看/时移取开始时间
     */
    public void setTimeShiftEpg(TimeShiftEpg timeShiftEpg) {
        this.timeShiftEpg = timeShiftEpg;
        // A live info looks up the programme airing at the call time. Any other flag looks it up
        // at the begin time, after a seconds value is converted to ms.
        long time = getFlag() == 101 ? System.currentTimeMillis() : getBeginTimeMillis();
        // Clearing the EPG also clears the current programme.
        currentProgram = timeShiftEpg == null ? null : timeShiftEpg.getEpgProgram(time);
    }

    public EpgProgram getCurrentProgram() {
        return currentProgram;
    }

    /**
     * 把当前节目更新为 timeMillis 处的节目，节目变了返回 true
     */
    public boolean updateCurrentProgram(long timeMillis) {
        EpgProgram program = timeShiftEpg == null ? null : timeShiftEpg.getEpgProgram(timeMillis);
        // Reference comparison: the same EpgProgram object, or null followed by null, counts as
        // unchanged.
        boolean changed = program != currentProgram;
        currentProgram = program;
        return changed;
    }

    /**
     * timeMillis 处没有已知节目（无 EPG 或节目单之外）：每次轮询都要校验版权
     */
    public boolean inLimitTime(long timeMillis) {
        // Same lookup as updateCurrentProgram, but currentProgram is left untouched.
        return timeShiftEpg == null || timeShiftEpg.getEpgProgram(timeMillis) == null;
    }

    /**
     * 当前节目的时移/回看版权（音频播放看音频版权）
     */
    public boolean isHasTimeShiftBackCopyright() {
        TimeShiftBackCopyrightVdnInfo info = currentProgram != null ? currentProgram.getCopyrightVdnInfo() : copyrightVdnInfo;
        // Example: under the audio definition, a result with audio true and video false gives
        // true; under HD the same result gives false.
        return info != null && (isAudioTv() ? info.isAudio() : info.isVideo());
    }

    @Override
    public boolean isHasVideoCopyright() {
        // False until the live VDN response is stored.
        return liveVdnInfo != null && liveVdnInfo.isVideo();
    }

    @Override
    public boolean isHasAudioCopyright() {
        return liveVdnInfo != null && liveVdnInfo.isAudio();
    }
}
