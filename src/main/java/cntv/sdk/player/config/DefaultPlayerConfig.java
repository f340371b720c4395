/*
 * Supplies a fixed fallback table mapping each definition to a display name and bitrate range. It
 * is used when no server-provided table yields any entry.
 */
package cntv.sdk.player.config;

import androidx.collection.ArrayMap;

import cntv.sdk.player.bean.BitrateBean;
import cntv.sdk.player.bean.Definition;

public class DefaultPlayerConfig extends PlayerConfig {
    @Override
    public ArrayMap<Definition, BitrateBean> getBitrateMap() {
        // The ranges are contiguous, e.g. STD covers 601 to 900 and HD starts at 901. The auto and
        // audio entries carry 0 to 0.
        ArrayMap<Definition, BitrateBean> map = new ArrayMap<>();
        BitrateBean autoBean = new BitrateBean("自动", 0, 0);
        BitrateBean flowBean = new BitrateBean("流畅", 0, 600);
        BitrateBean standardBean = new BitrateBean("标清", 601, 900);
        BitrateBean highBean = new BitrateBean("高清", 901, 1600);
        BitrateBean superBean = new BitrateBean("超清", 1601, 10000);
        BitrateBean audioBean = new BitrateBean("音频", 0, 0);

        map.put(Definition.AD, autoBean);
        map.put(Definition.LD, flowBean);
        map.put(Definition.STD, standardBean);
        map.put(Definition.HD, highBean);
        map.put(Definition.SD, superBean);
        map.put(Definition.AUDIO, audioBean);

        return map;
    }
}
