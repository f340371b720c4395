/*
 * Holds playback parameters shared by the URL parameter classes: user and crumbs strings, media
 * id, the chosen definition and a map of available definitions, VIP and login bitrate lists, and
 * flags for address readiness, Conviva, P2P and local video. The collection getters return a new
 * empty container when nothing was set, so callers need no null check. Items added to such a
 * container are not kept. The bitrate setters split pipe-separated text and ignore null or empty
 * input. Subclasses set the ready flag through setPlayerUrl once their play list is set.
 */
package cntv.sdk.player.param;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import cntv.sdk.player.bean.BitrateBean;
import cntv.sdk.player.bean.Definition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 视频播放参数
 */
public class Param {

    private String crumbs;
    private String userId; // 默认为空字符串
    private String mediaId = "";

    protected Definition mDefinition;
    private String videoProfileType = "VDN";

    protected ArrayMap<Definition, BitrateBean> mDefinitions;

    private boolean isPlayerUrl = false; // 地址是否已经就绪
    private boolean mIsCloseConviva = false; // 默认开启conviva

    private List<String> vipBitrate;
    private List<String> loginBitrate;

    private boolean isUseP2P = false;

    private boolean isLocalVideo = false;

    /**
     * crumbs and userId start as empty strings, and their setters map null to "", so neither holds
     * null after construction.
     */
    public Param() {
        this.crumbs = "";
        this.userId = "";
    }

    public String getCrumbs() {
        return crumbs;
    }

    public Definition getDefinition() {
        return mDefinition;
    }

    public ArrayMap<Definition, BitrateBean> getDefinitions() {
        // A new map is returned on each call while mDefinitions is null, so entries put into it
        // are lost.
        return mDefinitions == null ? new ArrayMap<>() : mDefinitions;
    }

    public List<String> getLoginBitrate() {
        return loginBitrate == null ? new ArrayList<>() : loginBitrate;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoProfileType() {
        return videoProfileType;
    }

    public List<String> getVipBitrate() {
        return vipBitrate == null ? new ArrayList<>() : vipBitrate;
    }

    public boolean isCloseConviva() {
        return mIsCloseConviva;
    }

    public boolean isLocalVideo() {
        return isLocalVideo;
    }

    public boolean isPlayerUrl() {
        return isPlayerUrl;
    }

    public boolean isUseP2P() {
        return isUseP2P;
    }

    public void setCloseConviva(boolean closeConviva) {
        this.mIsCloseConviva = closeConviva;
    }

    public void setCrumbs(String crumbs) {
        this.crumbs = crumbs == null ? "" : crumbs;
    }

    public void setDefinition(Definition definition) {
        this.mDefinition = definition;
    }

    public void setDefinitions(ArrayMap<Definition, BitrateBean> definitions) {
        mDefinitions = definitions;
    }

    public void setLocalVideo(boolean localVideo) {
        isLocalVideo = localVideo;
    }

    public void setLoginBitrate(String loginBitrate) {
        if (!TextUtils.isEmpty(loginBitrate)) {
            // Example: "1080|720" gives ["1080", "720"], and "|720" gives ["", "720"].
            // Arrays.asList returns a fixed-size list, so add or remove on it throws. Empty input
            // leaves the previous list in place.
            this.loginBitrate = Arrays.asList(loginBitrate.split("\\|"));
        }
    }

    public void setMediaId(String mediaId) {
        // Unlike userId and crumbs, null is stored as given, so getMediaId can then return null.
        this.mediaId = mediaId;
    }

    public void setPlayerUrl(boolean playerUrl) {
        isPlayerUrl = playerUrl;
    }

    public void setUseP2P(boolean useP2P) {
        isUseP2P = useP2P;
    }

    public void setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
    }

    @Override
    public String toString() {
        // Only crumbs and userId appear in the text.
        return "Param{" +
                "crumbs='" + crumbs + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }

    public void setVideoProfileType(String videoProfileType) {
        this.videoProfileType = videoProfileType;
    }

    public void setVipBitrate(String vipBitrate) {
        if (!TextUtils.isEmpty(vipBitrate)) {
            this.vipBitrate = Arrays.asList(vipBitrate.split("\\|"));
        }
    }


}
