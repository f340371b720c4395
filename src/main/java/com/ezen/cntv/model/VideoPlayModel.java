/*
 * A playback reply with an ack string and an HLS stream URL; it has only getters.
 */
package com.ezen.cntv.model;

public class VideoPlayModel {
    private String ack;
    private String hls_url;

    public String getAck() {
        return ack;
    }

    public String getHls_url() {
        return hls_url;
    }
}
