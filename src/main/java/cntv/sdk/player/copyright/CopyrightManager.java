package cntv.sdk.player.copyright;

import android.text.TextUtils;

import cntv.sdk.player.bean.CopyrightBean;
import cntv.sdk.player.util2.StringUtil;

public class CopyrightManager {

    public static CopyrightManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 解析提示信息
     */
    private String parseTips(String channelId, boolean isLive, String type, String policyTips) {
        String result = policyTips;
        if (!isLive || (TextUtils.isEmpty(result)
                && (type == "novideo_text" ||
                type == "default_video_text"))) {
            result = CopyrightTipsManager.INSTANCE.getTip(isLive, channelId, type);
        }
        return result;
    }

    /**
     * mTips is always set. mAudioTips is set only when isAudio is true, so callers that pass false
     * write the audio tip themselves afterwards.
     */
    private void setAudioOrVideoTips(CopyrightBean bean,
                                     boolean isAudio, String policyTips) {
        if (isAudio) {
            bean.setmAudioTips(policyTips);
        }
        bean.setmTips(policyTips);
    }

    /**
     * The acknowledgement status is parsed from status, not ack. ack must equal "yes", otherwise
     * the ack error flag is set. status must resolve to 1, otherwise the ack-status error flag is
     * set. Both error paths fall through to the offline_text tip at the end.
     */
    public CopyrightBean buildCopyright(String ack, String status, String publics,
                                        String videoProtect, String audioProtect,
                                        String channelId, String play, String tip_msg, boolean isLive) {
        CopyrightBean copyrightBean = new CopyrightBean();
        int nAck = StringUtil.parseIntOrDefault(status);
        int nPublic = StringUtil.parseIntOrDefault(publics);
        int nVideoProtect = StringUtil.parseIntOrDefault(videoProtect);
        int nAudioProtect = StringUtil.parseIntOrDefault(audioProtect);

        // Default value:
        if (nAck == -1) {
            nAck = 1;
        }

        if (nAudioProtect == -1) {
            nAudioProtect = 3;
        }

        if (nVideoProtect == -1) {
            nVideoProtect = 0;
        }

        // For live content the flags are set before any ack check, so a bean returned from an
        // error path still carries the play and audio flags.
        if (isLive) {
            copyrightBean.setVideo(TextUtils.equals(play, "1"));
            copyrightBean.setAudio(3 == nAudioProtect);
        }
        String policyTips = "";
        String copyrightTipsType = "offline_text";
        // Example: ack "yes", status "", play "1", audio_protect "3", live. nAck defaults to 1,
        // video and audio are both true, and the bean returns at the next return with no tips set.
        if ("yes".equals(ack)) {
            if (nAck == 1) {
                copyrightBean.setVideo(
                        isLive ? TextUtils.equals(play, "1") : (1 == nPublic));
                copyrightBean.setAudio(3 == nAudioProtect);
                if (copyrightBean.isVideo()) {
                    // 视频可播
                    if (!copyrightBean.isAudio()) {
                        policyTips =
                                parseTips(channelId, isLive, "noplay_text", tip_msg);
                        copyrightBean.setmAudioTips(policyTips);
                    }
                    return copyrightBean;
                }

                // In the audio-only case the tip type follows video protect: 2 or 3 gives novideo,
                // 1 gives listenorpcplay, and anything else gives listen. Control then reaches the
                // end, where both mTips and mAudioTips get that tip.
                if (copyrightBean.isAudio()) {
                    // 视频不可播，音频可播
                    switch (nVideoProtect) {
                        case 2:
                        case 3:
                            copyrightTipsType = "novideo_text";
                            break;
                        case 1:
                            copyrightTipsType = "listenorpcplay_text";
                            break;
                        default:
                            copyrightTipsType = "listen_text";
                            break;
                    }
                } else {
                    // 视频/音频都不可播
                    if (1 == nVideoProtect) {
                        // PC上可播
                        copyrightTipsType = "pccanplay_text";
                        // Both streams are blocked but video protect is 1: the main tip is the
                        // PC-playable text and the audio tip is the no-play text.
                        policyTips =
                                parseTips(channelId, isLive, copyrightTipsType, tip_msg);
                        setAudioOrVideoTips(copyrightBean, false, policyTips);
                        policyTips =
                                parseTips(channelId, isLive, "noplay_text", tip_msg);
                        copyrightBean.setmAudioTips(policyTips);
                        return copyrightBean;
                    }
                    // Video protect 0 with both streams blocked skips the early return and reaches
                    // the end with default_video_text, which sets both tips.
                    copyrightTipsType = "default_video_text";
                    if (0 != nVideoProtect) {
                        // nVideoProtect非0非1，不可播
                        policyTips =
                                parseTips(channelId, isLive, copyrightTipsType, tip_msg);
                        setAudioOrVideoTips(copyrightBean, false, policyTips);
                        policyTips =
                                parseTips(channelId, isLive, "noplay_text", tip_msg);
                        copyrightBean.setmAudioTips(policyTips);
                        return copyrightBean;
                    }
                }
            } else {
                copyrightBean.setAckStatusError(true);
            }
        } else {
            copyrightBean.setAckError(true);
        }

        // Reached by the ack error paths (offline_text), by audio-only playback and by a fully
        // blocked stream with video protect 0.
        policyTips = parseTips(channelId, isLive, copyrightTipsType, tip_msg);
        setAudioOrVideoTips(copyrightBean, true, policyTips);

        return copyrightBean;
    }

    public String getNoPlayTips(String channelId, boolean isLive) {
        if (isLive) {
            return "暂不支持播放该音频内容";
        } else {
            return CopyrightTipsManager.INSTANCE.getTip(
                    isLive, channelId, "noplay_text");
        }
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * makes the single construction thread-safe.
     */
    private static class SingletonHolder {
        public static CopyrightManager INSTANCE = new CopyrightManager();
    }

}
