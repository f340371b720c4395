package cntv.sdk.player.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 直播VDN响应（Gson）
 */
public class LiveVdnInfo {
    private String ack;
    private String status;
    @SerializedName("public")
    private String publics;
    private String play;
    private String video_protect;
    private String audio_protect;
    private String tip_msg;
    private HlsUrl hls_url;
    private FlvUrl flv_url;
    private String mVideoTips;
    private String mAudioTips;
    private boolean isAudio;
    private boolean isVideo;

    public String getAck() {
        return ack;
    }

    public void setAck(String ack) {
        this.ack = ack;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPublics() {
        return publics;
    }

    public void setPublics(String publics) {
        this.publics = publics;
    }

    public String getPlay() {
        return play;
    }

    public String getVideo_protect() {
        return video_protect;
    }

    public void setVideo_protect(String video_protect) {
        this.video_protect = video_protect;
    }

    public String getAudio_protect() {
        return audio_protect;
    }

    public void setAudio_protect(String audio_protect) {
        this.audio_protect = audio_protect;
    }

    public String getTip_msg() {
        return tip_msg;
    }

    public HlsUrl getHls_url() {
        return hls_url;
    }

    public FlvUrl getFlv_url() {
        return flv_url;
    }

    public String getVideoTips() {
        return mVideoTips;
    }

    public void setAudioTips(String mAudioTips) {
        this.mAudioTips = mAudioTips;
    }

    public boolean isAudio() {
        return isAudio;
    }

    public void setAudio(boolean audio) {
        isAudio = audio;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    /**
     * 空 bean 不改变任何字段
     */
    public void setmCopyrightBean(CopyrightBean bean) {
        if (null == bean) return;
        // Both tip fields and both flags are overwritten together, so a later bean fully replaces
        // an earlier one's values.
        mVideoTips = bean.getmTips();
        mAudioTips = bean.getmTips();
        isAudio = bean.isAudio();
        isVideo = bean.isVideo();
    }
}
