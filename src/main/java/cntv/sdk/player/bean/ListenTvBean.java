/*
 * Read-only holder for the manifest's hls_enc2_url and hls_audio_url strings from the vod VDN
 * response.
 */
package cntv.sdk.player.bean;

/**
 * 点播VDN的 manifest
 */
public class ListenTvBean {
    private String hls_enc2_url;
    private String hls_audio_url;

    public String getHls_enc2_url() {
        return hls_enc2_url;
    }

    public String getHls_audio_url() {
        return hls_audio_url;
    }
}
