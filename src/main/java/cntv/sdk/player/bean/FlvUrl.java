/*
 * Read-only holder for a live VDN response's flv_url, with a single flv5 field.
 */
package cntv.sdk.player.bean;

/**
 * 直播VDN的 flv_url；flv5 用于服务器时间同步
 */
public class FlvUrl {
    private String flv5;

    public String getFlv5() {
        return flv5;
    }
}
