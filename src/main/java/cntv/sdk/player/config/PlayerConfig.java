/*
 * Base for player configurations. Subclasses supply the fallback definition-to-bitrate table, and
 * parseDefinition turns server strings into Definition values for both the live and VOD managers.
 */
package cntv.sdk.player.config;

import androidx.collection.ArrayMap;

import cntv.sdk.player.bean.BitrateBean;
import cntv.sdk.player.bean.Definition;
import cntv.sdk.player.util2.LogUtil;

public abstract class PlayerConfig {


    public abstract ArrayMap<Definition, BitrateBean> getBitrateMap();

    /**
     * 把String的定义转换为Definition
     * @param definitionStr 字符串定义
     * @return Definition 或 null
     */
    public Definition parseDefinition(String definitionStr) {
        // "4K" and "2K" are renamed to K4 and K2 before the enum lookup. Any other string must
        // match a constant name exactly; an unknown or null string is logged and gives null.
        try {
            if ("4K".equals(definitionStr)){
                definitionStr = "K4";
            }
            if ("2K".equals(definitionStr)){
                definitionStr = "K2";
            }
            return Definition.valueOf(definitionStr);
        } catch (Exception e) {
            LogUtil.error("Error", "没有定义的码率映射" + e.toString());
        }
        return null;
    }
}
