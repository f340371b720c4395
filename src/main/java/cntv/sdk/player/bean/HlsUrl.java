/*
 * Read-only holder for the three HLS addresses of a live VDN response; LiveVideoInfo reads hls4
 * from it.
 */
package cntv.sdk.player.bean;

/**
 * 直播VDN的 hls_url：hls1 直播，hls4 时移/回看，hls6 音频
 */
public class HlsUrl {
    private String hls1;
    private String hls4;
    private String hls6;

    public String getHls1() {
        return hls1;
    }

    public String getHls4() {
        return hls4;
    }

    public String getHls6() {
        return hls6;
    }
}
