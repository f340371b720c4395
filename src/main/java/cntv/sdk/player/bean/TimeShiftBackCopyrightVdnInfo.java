package cntv.sdk.player.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 直播/时移/回看版权响应（Gson）
 */
public class TimeShiftBackCopyrightVdnInfo {
    private String ack;
    private String status;
    /**
     * The JSON key public is a Java keyword, so Gson maps it onto the field publics.
     */
    @SerializedName("public")
    private String publics;
    private String play;
    private String video_protect;
    private String audio_protect;
    private String tip_msg;
    private CopyrightBean mCopyrightBean;

    public String getAck() {
        return ack;
    }

    public String getStatus() {
        return status;
    }

    public String getPublics() {
        return publics;
    }

    public String getPlay() {
        return play;
    }

    public String getVideo_protect() {
        return video_protect;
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

    public CopyrightBean getmCopyrightBean() {
        return mCopyrightBean;
    }

    public void setmCopyrightBean(CopyrightBean mCopyrightBean) {
        this.mCopyrightBean = mCopyrightBean;
    }

    public boolean isVideo() {
        return mCopyrightBean != null && mCopyrightBean.isVideo();
    }

    public boolean isAudio() {
        return mCopyrightBean != null && mCopyrightBean.isAudio();
    }
}
