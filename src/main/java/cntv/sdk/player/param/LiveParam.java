/*
 * Carries a live channel's ids, name, channel info, DRM flag and two bitrate maps from the live
 * policy, each set separately. getAdBitrateRange reads the auto-bitrate entry from the CDN map.
 */
package cntv.sdk.player.param;

import cntv.sdk.player.bean.Definition;
import cntv.sdk.player.bean.LSChannelInfo;

import java.util.Map;

/**
 * 直播参数：频道与直播策略应用后的结果
 */
public class LiveParam extends Param {

    private String channelId;
    private String channelName;
    private String channelIdConfig;
    private LSChannelInfo channelInfo;
    /**
     * False until setDrm is called.
     */
    private boolean isDrm;
    private Map<String, String> lsBitrateInfo;
    /**
     * Keyed by Definition names, since getAdBitrateRange looks up Definition.AD's name in it.
     */
    private Map<String, String> lsCdnBitrateInfo;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * There is no getter for the name, nor for the channel info.
     */
    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelIdConfig() {
        return channelIdConfig;
    }

    public void setChannelIdConfig(String channelIdConfig) {
        this.channelIdConfig = channelIdConfig;
    }

    public void setChannelInfo(LSChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    public boolean isDrm() {
        return isDrm;
    }

    public void setDrm(boolean drm) {
        isDrm = drm;
    }

    public Map<String, String> getLSBitrateInfo() {
        return lsBitrateInfo;
    }

    public void setLSBitrateInfo(Map<String, String> lsBitrateInfo) {
        this.lsBitrateInfo = lsBitrateInfo;
    }

    public Map<String, String> getLSCdnBitrateInfo() {
        return lsCdnBitrateInfo;
    }

    public void setLSCdnBitrateInfo(Map<String, String> lsCdnBitrateInfo) {
        this.lsCdnBitrateInfo = lsCdnBitrateInfo;
    }

    /**
     * 自动码率的 b 参数：策略 cdnbitrate_info 中 AD 的值，没有时为 null
     */
    public String getAdBitrateRange() {
        // Null in two cases: the map was never set, or it has no AD entry; an AD entry whose value
        // is null also reads as null.
        return lsCdnBitrateInfo == null ? null : lsCdnBitrateInfo.get(Definition.AD.getName());
    }
}
