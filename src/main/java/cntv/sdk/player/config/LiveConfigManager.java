/*
 * Holds one process-wide live strategy and turns it into per-channel settings on a LiveParam.
 * setLiveStrategy must run before applyLiveInfo, otherwise applyLiveInfo returns without touching
 * the param. applyLiveInfo finds the channel's entry and copies its VIP and login bitrates. It
 * builds a Definition-to-BitrateBean map through putBitrate, taking ranges from the strategy's CDN
 * info or from the fixed tables in getBitrateMin and getBitrateMax. It then chooses the channel
 * config id and the starting definition.
 */
package cntv.sdk.player.config;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import cntv.sdk.player.Info.LiveVideoInfo;
import cntv.sdk.player.bean.BitrateBean;
import cntv.sdk.player.bean.Definition;
import cntv.sdk.player.bean.LSChannelInfo;
import cntv.sdk.player.bean.LiveStrategy;
import cntv.sdk.player.param.LiveParam;
import cntv.sdk.player.util2.LogUtil;

import java.util.Map;

/**
 * 功能：直播配置管理器，用来管理解析之后的配置信息，并应用到Param之中。
 */
public class LiveConfigManager {

    /**
     * Null until setLiveStrategy runs; replaced wholesale on each call and shared by every caller
     * of the singleton.
     */
    private LiveStrategy liveStrategy;

    /**
     * The nested holder class creates the single instance only when getInstance first touches it.
     */
    private static class InstanceHolder {
        private static final LiveConfigManager INSTANCE = new LiveConfigManager();
    }

    public static LiveConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Fixed upper bound per definition in the fallback table, paired with getBitrateMin, e.g. HD
     * gives 900 to 1600. AD and any definition without a case, such as AUDIO, give 0.
     */
    private int getBitrateMax(Definition definition) {
        int bitrateMax;
        switch (definition) {
            default:
            case AD:
                bitrateMax = 0;
                break;

            case LD:
                bitrateMax = 600;
                break;

            case STD:
                bitrateMax = 900;
                break;

            case HD:
                bitrateMax = 1600;
                break;

            case SD:
                bitrateMax = 4000;
                break;

            case HSD:
                bitrateMax = 12000;
                break;

            case K2:
                bitrateMax = 16000;
                break;

            case K4:
                bitrateMax = 35000;
                break;

        }
        return bitrateMax;
    }

    /**
     * True only if the strategy's CDN bitrate map exists and its first entry's value starts with
     * "b=". Later entries are not checked, and an empty map gives false.
     */
    private boolean hasBitrateRange() {
        if (liveStrategy == null || liveStrategy.getCdnbitrate_info() == null) {
            return false;
        }
        Map<String, String> cndBitrateMap = liveStrategy.getCdnbitrate_info();
        String value;
        // 只看第一项
        for (Map.Entry<String, String> stringStringEntry : cndBitrateMap.entrySet()) {
            value = stringStringEntry.getValue();
            return value.startsWith("b=");
        }
        return false;
    }

    public Map<String, String> getBitrateInfo() {
        if (liveStrategy != null) {
            return liveStrategy.getBitrate_info();
        }
        return null;
    }

    /**
     * Adds one entry for definitionStr. It does nothing when the strategy has no bitrate_info or
     * the string does not parse to a Definition. The display name is looked up by the raw string,
     * so "4K" is looked up as "4K" although it parses to K4; an empty name falls back to the raw
     * string.
     */
    private void putBitrate(ArrayMap<Definition, BitrateBean> map, String definitionStr, PlayerConfig playerConfig) {
        Map<String, String> bitrateMap = getBitrateInfo();
        if (bitrateMap == null) {
            return;
        }
        Definition definition = playerConfig.parseDefinition(definitionStr);
        if (definition != null) {
            String name = bitrateMap.get(definitionStr);
            if (TextUtils.isEmpty(name)) {
                name = definitionStr;
            }
            int min, max;
            // The CDN range is keyed by the parsed Definition's name, not by the raw string.
            String[] cdnBitinfoRange = liveStrategy.getCdnBitinfoRange(definition.getName());

            // Strategy ranges win only when both parts are present and numeric, e.g.
            // {"1000","2000"} gives 1000 to 2000. A non-numeric part or a missing range for HD
            // falls back to 900 to 1600.
            if (hasBitrateRange() && cdnBitinfoRange != null && cdnBitinfoRange.length == 2) {
                try {
                    min = Integer.parseInt(cdnBitinfoRange[0]);
                    max = Integer.parseInt(cdnBitinfoRange[1]);
                } catch (NumberFormatException e) {
                    min = getBitrateMin(definition);
                    max = getBitrateMax(definition);
                }
            } else {
                min = getBitrateMin(definition);
                max = getBitrateMax(definition);
            }
            BitrateBean bitrateBean = new BitrateBean(name, min, max);
            LogUtil.info("MediaPlayer", "支持码率：" + definition.getName());
            map.put(definition, bitrateBean);
        }
    }

    /**
     * Lower bound of the fallback table; each value equals the previous definition's max in
     * getBitrateMax, e.g. SD starts at 1600, where HD ends. Unlisted definitions give 0.
     */
    private int getBitrateMin(Definition definition) {
        int min;
        switch (definition) {
            case LD:
                min = 0;
                break;

            default:
                min = 0;
                break;

            case STD:
                min = 600;
                break;

            case HD:
                min = 900;
                break;

            case SD:
                min = 1600;
                break;

            case HSD:
                min = 4000;
                break;

            case K2:
                min = 12000;
                break;

            case K4:
                min = 16000;
                break;
        }
        return min;
    }

    /**
     * 把LiveInfo 中的配置应用到Param
     */
    public void applyLiveInfo(LiveVideoInfo info) {
        // Without a strategy, the param is left untouched, including its channel config id.
        if (liveStrategy == null) {
            return;
        }
        if (!(info.getParam() instanceof LiveParam)) {
            return;
        }
        LiveParam param = info.getParam();
        LSChannelInfo lsChannelInfo = liveStrategy.getLSChannelInfo(param.getChannelId());
        PlayerConfig playerConfig = info.getPlayerConfig();
        // A channel missing from the strategy keeps its existing definitions and bitrates. It also
        // keeps any config id already set, or else gets the non-DRM default.
        if (lsChannelInfo == null) {
            if (TextUtils.isEmpty(param.getChannelIdConfig())) {
                param.setChannelIdConfig("pa://cctv_p2p_hd");
            }
            return;
        }
        param.setChannelInfo(lsChannelInfo);
        param.setVipBitrate(lsChannelInfo.getVip_bitrate());
        param.setLoginBitrate(lsChannelInfo.getLogin_bitrate());
        LogUtil.info("MediaPlayer", "直播策略：\n" + lsChannelInfo.toString());
        String[] bitrateArray = lsChannelInfo.getBitrateArray();
        ArrayMap<Definition, BitrateBean> map = new ArrayMap<>();
        if (bitrateArray != null) {
            for (String definition : bitrateArray) {
                putBitrate(map, definition, playerConfig);
            }
        }

        // Audio is added only when the channel flags it with "1" and the bitrate list produced no
        // AUDIO entry, so a listed audio name and range are kept.
        if ("1".equals(lsChannelInfo.getAudio()) && !map.containsKey(Definition.AUDIO)) {
            BitrateBean audioBean = new BitrateBean("音频", 0, 64);
            map.put(Definition.AUDIO, audioBean);
        }
        String playId;
        // Any Drm value other than "0", including null, turns DRM on and selects the second id.
        if ("0".equals(lsChannelInfo.getDrm())) {
            param.setDrm(false);
            playId = "pa://cctv_p2p_hd";
        } else {
            param.setDrm(true);
            playId = "pp://cctv_p2p_hd";
        }

        // A config id already set on the param overrides the DRM-based choice, although setDrm
        // above still applies.
        if (TextUtils.isEmpty(param.getChannelIdConfig())) {
            param.setChannelIdConfig(playId);
        }

        // An empty map leaves the param's previous definitions in place rather than clearing them.
        if (map.size() > 0) {
            param.setDefinitions(map);
        }

        String priority = lsChannelInfo.getPriority();
        // The channel's priority sets the starting definition only when none was chosen. An
        // unknown priority string is ignored after parseDefinition logs it.
        if (!TextUtils.isEmpty(priority) && param.getDefinition() == null) {
            Definition definition = playerConfig.parseDefinition(priority);
            if (definition != null) {
                param.setDefinition(definition);
            }
        }
    }


    public void setLiveStrategy(LiveStrategy liveStrategy) {
        this.liveStrategy = liveStrategy;
    }

    public Map<String, String> getCdnBitrateInfo() {
        if (liveStrategy != null) {
            return liveStrategy.getCdnbitrate_info();
        }
        return null;
    }

    public LiveStrategy getLiveStrategy() {
        return liveStrategy;
    }
}
