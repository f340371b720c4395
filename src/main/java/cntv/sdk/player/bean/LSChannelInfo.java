/*
 * Carries the per-channel playback settings of a live strategy as strings, and turns the flag
 * strings into booleans and the bitrate list into an array. Each boolean check compares its field
 * with the exact string "1", so null, "0" or any other value reads as false. The class is
 * Serializable with a fixed serialVersionUID.
 */
package cntv.sdk.player.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 频道配置策略
 */
public class LSChannelInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String lb;//是否开启回看
    private String audio;
    /**
     * Because of this "1" default, isNeedDrm returns true for any instance whose drm is never set.
     */
    private String drm = "1";//1 开启
    private String channel;
    private String video_type;
    private String bitrate;//码流的参数信息, x|y|z
    private String Priority;//采用哪档码流
    private String login_bitrate;
    private String vip_bitrate;

    public String getAudio() {
        return audio;
    }

    public String getBitrate() {
        return bitrate;
    }

    public String[] getBitrateArray() {
        // The pipe is escaped because split takes a regex. "x|y|z" gives [x, y, z], and a null or
        // empty bitrate returns null rather than an empty array.
        return !TextUtils.isEmpty(bitrate) ? bitrate.split("\\|") : null;
    }

    public String getChannel() {
        return channel;
    }

    public String getDrm() {
        return drm;
    }

    public String getLb() {
        return lb;
    }

    public String getLogin_bitrate() {
        return login_bitrate;
    }

    public String getPriority() {
        return Priority;
    }

    public String getVideo_type() {
        return video_type;
    }

    public String getVip_bitrate() {
        return vip_bitrate;
    }

    public boolean isAllowLiveBack() {
        return TextUtils.equals("1", lb);
    }

    public boolean isBitrateContainsPriority() {
        // This tests for a substring, not for a match against a single entry: bitrate "1000|2000"
        // with Priority "200" returns true. Priority must not be null when bitrate is set, because
        // String.contains throws on a null argument.
        return bitrate != null && bitrate.contains(Priority);
    }

    public boolean isHasAudio() {
        return TextUtils.equals("1", audio);
    }

    public boolean isNeedDrm() {
        return TextUtils.equals("1", drm);
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDrm(String drm) {
        this.drm = drm;
    }

    public void setLb(String lb) {
        this.lb = lb;
    }

    public void setLogin_bitrate(String login_bitrate) {
        this.login_bitrate = login_bitrate;
    }

    public void setPriority(String priority) {
        Priority = priority;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    public void setVip_bitrate(String vip_bitrate) {
        this.vip_bitrate = vip_bitrate;
    }

    @Override
    public String toString() {
        return "LSChannelInfo{" +
                "channel='" + channel + '\'' +
                ", lb='" + lb + '\'' +
                ", video_type='" + video_type + '\'' +
                ", bitrate='" + bitrate + '\'' +
                ", Priority='" + Priority + '\'' +
                ", audio='" + audio + '\'' +
                ", drm='" + drm + '\'' +
                '}';
    }
}
