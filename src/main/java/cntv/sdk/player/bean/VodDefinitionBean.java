/*
 * Maps a VOD multi-bitrate configuration: a data object holding login and vip bitrate strings plus
 * three lists of key/value beans for bitrate description, mapping and range. DataBean turns the
 * description and mapping lists into lookup maps on first request, and each range bean splits its
 * value into integer start and end bounds. Each derived result is cached in a field on first use
 * and is not recomputed afterwards.
 */
package cntv.sdk.player.bean;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import cntv.sdk.player.util2.StringUtil;

import java.util.List;

/**
 * 点播CDN多码流码流配置
 */
public class VodDefinitionBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean {

        private String login_bitrate;
        private String vip_bitrate;
        private List<BitrateDescriptionBean> bitrate_description;
        private List<BitrateMappingBean> bitrate_mapping;
        private List<BitrateRangeBean> bitrate_range;
        /**
         * These lookup maps are derived from the lists, and each stays null until its getter first
         * finds a non-empty list.
         */
        private ArrayMap<String, String> bitrateMapping;
        private ArrayMap<String, String> bitrateDescription;

        public ArrayMap<String, String> getBitrateDescription() {
            // The map is built only once. A null or empty list returns null, duplicate keys keep
            // the last value, and lists set afterwards are ignored because the cached map is no
            // longer null. For example, entries (a, x) and (a, y) give a map where a maps to y.
            if (bitrateDescription == null && bitrate_description != null && bitrate_description.size() > 0) {
                bitrateDescription = new ArrayMap<>();
                for (BitrateDescriptionBean bitrateDescriptionBean : bitrate_description) {
                    bitrateDescription.put(bitrateDescriptionBean.getKey(), bitrateDescriptionBean.getValue());
                }
            }
            return bitrateDescription;
        }

        public ArrayMap<String, String> getBitrateMapping() {
            // Built the same way as getBitrateDescription, with the same null, duplicate-key and
            // caching rules.
            if (bitrateMapping == null && bitrate_mapping != null && bitrate_mapping.size() > 0) {
                bitrateMapping = new ArrayMap<>();
                for (BitrateMappingBean bitrateMappingBean : bitrate_mapping) {
                    bitrateMapping.put(bitrateMappingBean.getKey(), bitrateMappingBean.getValue());
                }
            }
            return bitrateMapping;
        }

        public List<BitrateDescriptionBean> getBitrate_description() {
            return bitrate_description;
        }

        public List<BitrateMappingBean> getBitrate_mapping() {
            return bitrate_mapping;
        }

        public List<BitrateRangeBean> getBitrate_range() {
            return bitrate_range;
        }

        public String getLogin_bitrate() {
            return login_bitrate;
        }

        public String getVip_bitrate() {
            return vip_bitrate;
        }

        public void setBitrate_description(List<BitrateDescriptionBean> bitrate_description) {
            this.bitrate_description = bitrate_description;
        }

        public void setBitrate_mapping(List<BitrateMappingBean> bitrate_mapping) {
            this.bitrate_mapping = bitrate_mapping;
        }

        public void setBitrate_range(List<BitrateRangeBean> bitrate_range) {
            this.bitrate_range = bitrate_range;
        }

        public void setLogin_bitrate(String login_bitrate) {
            this.login_bitrate = login_bitrate;
        }

        public void setVip_bitrate(String vip_bitrate) {
            this.vip_bitrate = vip_bitrate;
        }

        /**
         * A plain key/value pair that getBitrateDescription indexes by key.
         */
        public static class BitrateDescriptionBean {

            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * A plain key/value pair that getBitrateMapping indexes by key.
         */
        public static class BitrateMappingBean {

            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        public static class BitrateRangeBean {

            private String key;
            private String value;
            // value 按 "," 拆分后的起止值
            private String[] values;

            public int getEnd() {

                // values is split once and shared with getStart, so a later setValue does not
                // change what either method returns.
                if (values == null && !TextUtils.isEmpty(value)) {
                    values = value.split(",");
                }

                // The end is the second comma-separated part: "100,200" gives 200. A value with
                // one part, such as "100", a non-numeric second part, or a null or empty value
                // gives -1.
                if (values != null && values.length > 1) {
                    String end = values[1];
                    if (StringUtil.isNumeric(end))
                        return Integer.parseInt(end);
                }
                return -1;
            }

            public String getKey() {
                return key;
            }

            public int getStart() {

                // The start is the first comma-separated part: "100,200" gives 100. A non-numeric
                // first part, or a null or empty value, gives -1.
                if (values == null && !TextUtils.isEmpty(value)) {
                    values = value.split(",");
                }

                if (values != null && values.length > 0) {
                    String start = values[0];
                    if (StringUtil.isNumeric(start))
                        return Integer.parseInt(start);
                }

                return -1;
            }

            public String getValue() {
                return value;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
