/*
 * Holds one process-wide VOD definition bean and applies it to a VodParam. setDataBean must be
 * called first for server data to take effect. applyVodInfo sorts the bitrate ranges and pairs
 * each with its display name to build a Definition-to-BitrateBean map. When no usable entry
 * remains, it falls back to the player config's own table.
 */
package cntv.sdk.player.config;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import cntv.sdk.player.Info.VodVideoInfo;
import cntv.sdk.player.bean.BitrateBean;
import cntv.sdk.player.bean.Definition;
import cntv.sdk.player.bean.VodDefinitionBean;
import cntv.sdk.player.param.Param;
import cntv.sdk.player.param.VodParam;
import cntv.sdk.player.util2.BitrateRangeComparator;

import java.util.Collections;
import java.util.List;

public class VodConfigManager {

    private VodDefinitionBean.DataBean dataBean;

    private static class InstanceHolder {
        private static final VodConfigManager INSTANCE = new VodConfigManager();
    }

    public static VodConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public ArrayMap<String, String> getBitrateMapping() {
        if (dataBean != null) {
            return dataBean.getBitrateMapping();
        }
        return null;
    }

    public void applyVodInfo(VodVideoInfo info) {
        if (!(info.getParam() instanceof VodParam)) {
            return;
        }
        PlayerConfig playerConfig = info.getPlayerConfig();
        Param param = info.getParam();
        ArrayMap<Definition, BitrateBean> map = new ArrayMap<>();
        if (dataBean != null) {
            ArrayMap<String, String> bitrateDescription = dataBean.getBitrateDescription();
            List<VodDefinitionBean.DataBean.BitrateRangeBean> bitrateRanges = dataBean.getBitrate_range();
            // VIP and login bitrates are copied even when the range or description lists are
            // empty.
            param.setVipBitrate(dataBean.getVip_bitrate());
            param.setLoginBitrate(dataBean.getLogin_bitrate());
            if (bitrateDescription != null && bitrateDescription.size() > 0 && bitrateRanges != null && bitrateRanges.size() > 0) {
                // Only as many sorted ranges as there are descriptions are read, e.g. 5 ranges
                // with 3 descriptions uses the first 3 after sorting. Ranges beyond that are
                // dropped even if they have a name.
                int size = Math.min(bitrateDescription.size(), bitrateRanges.size());
                Collections.sort(bitrateRanges, new BitrateRangeComparator());
                for (int i = 0; i < size; i++) {
                    VodDefinitionBean.DataBean.BitrateRangeBean bitrateRangeBean = bitrateRanges.get(i);
                    String bitrateRangeKey = bitrateRangeBean.getKey();
                    int min = bitrateRangeBean.getStart();
                    int max = bitrateRangeBean.getEnd();
                    // A -1 in either bound marks an unusable range. A missing name or a start of
                    // Integer.MAX_VALUE also skips the entry.
                    if (min == -1 || max == -1) {
                        continue;
                    }
                    String bitrateName = bitrateDescription.get(bitrateRangeKey);

                    if (TextUtils.isEmpty(bitrateName) || min >= Integer.MAX_VALUE) {
                        continue;
                    }
                    BitrateBean bitrateBean = new BitrateBean(bitrateName, min, max);
                    // Entries whose key maps to no Definition are dropped. If two keys parse to
                    // one Definition, the later one wins.
                    Definition definition = playerConfig.parseDefinition(bitrateRangeKey);
                    if (definition != null) {
                        map.put(definition, bitrateBean);
                    }
                }
            }
        }
        // Audio with 0 to 0 is added only to server-built maps; the fallback map is used exactly
        // as the player config returns it.
        if (map.size() == 0) {
            map = playerConfig.getBitrateMap();
        } else {
            BitrateBean audioBean = new BitrateBean("音频", 0, 0);
            map.put(Definition.AUDIO, audioBean);
        }
        param.setDefinitions(map);
    }

    public void setDataBean(VodDefinitionBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public VodDefinitionBean.DataBean getDataBean() {
        return dataBean;
    }
}
