/*
 * Holds a live-playback strategy: bitrate maps, per-cdn bitrate ranges, the list of channel
 * settings and player info. getCdnBitinfoRange parses one range string into its bounds.
 * getLSChannelInfo looks up a channel's LSChannelInfo through an index that it builds lazily from
 * channel_info.
 */
package cntv.sdk.player.bean;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.List;
import java.util.Map;

public class LiveStrategy {

    private Map<String, String> bitrate_info;
    private Map<String, String> cdnbitrate_info;//对应每个cdn云的码流范围
    private List<LSChannelInfo> channel_info;//每个频道支持的码流

    private ArrayMap<String, LSChannelInfo> channelInfoArrayMap;// 按频道索引的频道信息
    private LSPlayer player;//一些播放器信息

    public Map<String, String> getBitrate_info() {
        return bitrate_info;
    }

    /**
     * 返回码流范围
     */
    public String[] getCdnBitinfoRange(String nclodNum) {
        // cdnbitrate_info must be set before this is called. A missing key returns a two-element
        // array of nulls.
        String text = cdnbitrate_info.get(nclodNum);
        if (text == null)
            return new String[2];
        // The text after the first "=" is split on "-", so "x=100-200" gives [100, 200]. With no
        // "=", indexOf returns -1, the substring starts at 0, and the whole string is split.
        String[] arry = text.substring(text.indexOf("=") + 1).split("-");
        return arry;
    }

    public Map<String, String> getCdnbitrate_info() {
        return cdnbitrate_info;
    }

    public List<LSChannelInfo> getChannel_info() {
        return channel_info;
    }

    /**
     * 获取频道信息，该信息包括支持的码流
     */
    public LSChannelInfo getLSChannelInfo(String channel) {
        if (!TextUtils.isEmpty(channel)) {

            // The index is built on first use and then reused, so a list passed to setChannel_info
            // afterwards is not seen. If channel_info was null at that moment, the cached map
            // stays empty. A duplicate channel name keeps the later entry.
            if (channelInfoArrayMap == null) {
                channelInfoArrayMap = new ArrayMap<>();
                if (channel_info != null)
                    for (LSChannelInfo info : channel_info) {
                        channelInfoArrayMap.put(info.getChannel(), info);
                    }
            }

            return channelInfoArrayMap.get(channel);
        }
        return null;
    }

    public LSPlayer getPlayer() {
        return player;
    }

    public void setBitrate_info(Map<String, String> bitrate_info) {
        this.bitrate_info = bitrate_info;
    }

    public void setCdnbitrate_info(Map<String, String> cdnbitrate_info) {
        this.cdnbitrate_info = cdnbitrate_info;
    }

    public void setChannel_info(List<LSChannelInfo> channel_info) {
        this.channel_info = channel_info;
    }

    public void setPlayer(LSPlayer player) {
        this.player = player;
    }

    @Override
    public String toString() {
        return "LiveStrategy{" +
                "bitrate_info=" + bitrate_info +
                ", cdnbitrate_info=" + cdnbitrate_info +
                ", channel_info=" + channel_info +
                ", channelInfoArrayMap=" + channelInfoArrayMap +
                ", player=" + player +
                '}';
    }
}
