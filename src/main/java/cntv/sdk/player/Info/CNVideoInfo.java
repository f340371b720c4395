package cntv.sdk.player.Info;

import androidx.collection.ArrayMap;

import cntv.sdk.player.bean.BitrateBean;
import cntv.sdk.player.bean.Definition;
import cntv.sdk.player.bean.PlayMode;
import cntv.sdk.player.config.DefaultPlayerConfig;
import cntv.sdk.player.config.PlayerConfig;
import cntv.sdk.player.param.Param;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次播放的视频信息：flag（101 直播，102 点播，104 回看，105 时移）、参数、解析状态与结果。
 * <p>
 * 宿主（播放器）在每次开始解析前调用 newStamp()，解析器据 stamp() 丢弃过期回调；
 * 解析器 addStatus 记录状态，宿主在 onAnalyzeTargetVideoSync 时用 takeNewStatuses() 取出尚未分发的状态。
 */
public abstract class CNVideoInfo<P extends Param> {

    private final int flag;
    private final P param;
    private final PlayerConfig playerConfig = new DefaultPlayerConfig();
    /**
     * Seeded at construction so an info carries a stamp even if newStamp is never called. Stamps
     * are only compared for equality.
     */
    private long stamp = System.nanoTime();
    private final List<Integer> statusList = new ArrayList<>();
    /**
     * The index up to which statusList has been handed out. It never exceeds the list size because
     * the list only grows.
     */
    private int dispatchedStatusCount;

    private VideoErrorInfo playerErrorInfo;
    private VideoErrorInfo drmErrorInfo;

    /**
     * Null until the analyzer sets it, and defPlayMode treats null and empty alike.
     */
    private List<PlayMode> playModeList;
    private PlayMode playMode;
    /**
     * Starts empty, so audio playback falls back to the video list until audio modes are set.
     */
    private List<PlayMode> audioList = new ArrayList<>();

    private String vUrlTracker001;

    protected CNVideoInfo(int flag, P param) {
        this.flag = flag;
        this.param = param;
    }

    public int getFlag() {
        return flag;
    }

    public P getParam() {
        return param;
    }

    public PlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    public long stamp() {
        return stamp;
    }

    public void newStamp() {
        stamp = System.nanoTime();
    }

    public void addStatus(int status) {
        // No de-duplication is done, so a repeated event yields a repeated code.
        statusList.add(status);
    }

    /**
     * 该状态是否出现过（跨多次解析保留）
     */
    public boolean isStatus(int status) {
        return statusList.contains(status);
    }

    public List<Integer> takeNewStatuses() {
        // Copies the undelivered tail so later addStatus calls cannot change the returned list.
        // Example: log [101, 107, 108] with cursor 1 returns [107, 108] and moves the cursor to 3.
        // A second call with nothing new returns an empty list.
        List<Integer> newStatuses = new ArrayList<>(statusList.subList(dispatchedStatusCount, statusList.size()));
        dispatchedStatusCount = statusList.size();
        return newStatuses;
    }

    public VideoErrorInfo getPlayerErrorInfo() {
        return playerErrorInfo;
    }

    public void setPlayerErrorInfo(VideoErrorInfo playerErrorInfo) {
        this.playerErrorInfo = playerErrorInfo;
    }

    /** 本 SDK 无鉴权与 P2P 步骤，这两类错误总为 null */
    public VideoErrorInfo getAuthErrorInfo() {
        return null;
    }

    public VideoErrorInfo getDrmErrorInfo() {
        return drmErrorInfo;
    }

    public void setDrmErrorInfo(VideoErrorInfo drmErrorInfo) {
        this.drmErrorInfo = drmErrorInfo;
    }

    public VideoErrorInfo getP2pErrorInfo() {
        return null;
    }

    public Definition getDefinition() {
        return param.getDefinition();
    }

    public ArrayMap<Definition, BitrateBean> getDefinitions() {
        return param.getDefinitions();
    }

    public List<PlayMode> getPlayModeList() {
        return playModeList;
    }

    public void setPlayModeList(List<PlayMode> playModeList) {
        this.playModeList = playModeList;
    }

    /**
     * 未指定时为当前清晰度对应的码流（defPlayMode）
     */
    public PlayMode getPlayMode() {
        return playMode != null ? playMode : defPlayMode();
    }

    public void setPlayMode(PlayMode playMode) {
        this.playMode = playMode;
    }

    /**
     * 列表中当前清晰度的码流，没有时取第一个；列表为空时为 null。音频清晰度取音频列表的第一个。
     */
    public PlayMode defPlayMode() {
        // The audio list wins only when it has an entry; otherwise the audio definition falls
        // through to the video-list search.
        if (isAudioTv() && !audioList.isEmpty()) {
            return audioList.get(0);
        }
        if (playModeList == null || playModeList.isEmpty()) {
            return null;
        }
        for (PlayMode mode : playModeList) {
            // Enum identity comparison; the first mode whose definition matches is taken.
            if (mode.getDefinition() == getDefinition()) {
                return mode;
            }
        }
        // Example: definition HD with modes [SD, LD] finds no match, so SD, the first entry, is
        // returned.
        return playModeList.get(0);
    }

    public List<PlayMode> getAudioList() {
        return audioList;
    }

    public void setAudioList(List<PlayMode> audioList) {
        // Must not be null, since defPlayMode calls isEmpty on it when the definition is AUDIO.
        this.audioList = audioList;
    }

    public abstract boolean isHasVideoCopyright();

    public abstract boolean isHasAudioCopyright();

    /**
     * 选了音频清晰度即按音频播放
     */
    public boolean isAudioTv() {
        return getDefinition() == Definition.AUDIO;
    }

    public boolean isMusic() {
        return isAudioTv();
    }

    public boolean isTencentP2P() {
        return param.isUseP2P();
    }

    /** 无免流 IP 与 vtoken：请求不带 ip / vtoken 参数 */
    public String getFlowFreeIp() {
        return null;
    }

    public int getVTokenPos() {
        return 0;
    }

    public String getVToken() {
        return null;
    }

    public void setvUrlTracker001(String vUrlTracker001) {
        this.vUrlTracker001 = vUrlTracker001;
    }
}
