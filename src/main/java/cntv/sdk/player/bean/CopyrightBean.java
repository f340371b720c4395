package cntv.sdk.player.bean;

/**
 * 版权判断结果（CopyrightManager.buildCopyright）
 */
public class CopyrightBean {
    /**
     * Booleans start false and the tip strings start null, so a bean whose setters were never
     * called reports no video, no audio and no errors.
     */
    private boolean isVideo;
    private boolean isAudio;
    private String mTips;
    private String mAudioTips;
    private boolean isAckError;
    private boolean isAckStatusError;

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public boolean isAudio() {
        return isAudio;
    }

    public void setAudio(boolean audio) {
        isAudio = audio;
    }

    public String getmTips() {
        return mTips;
    }

    public void setmTips(String mTips) {
        this.mTips = mTips;
    }

    public void setmAudioTips(String mAudioTips) {
        this.mAudioTips = mAudioTips;
    }

    public boolean isAckError() {
        return isAckError;
    }

    public void setAckError(boolean ackError) {
        isAckError = ackError;
    }

    public boolean isAckStatusError() {
        return isAckStatusError;
    }

    public void setAckStatusError(boolean ackStatusError) {
        isAckStatusError = ackStatusError;
    }
}
