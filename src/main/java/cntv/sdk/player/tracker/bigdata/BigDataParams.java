package cntv.sdk.player.tracker.bigdata;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 大数据事件参数，可链式 put；null 值记为 ""
 */
public class BigDataParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    public static BigDataParams create() {
        return new BigDataParams();
    }

    public BigDataParams put(String key, Object value) {
        params.put(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    public Map<String, String> build() {
        return params;
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
