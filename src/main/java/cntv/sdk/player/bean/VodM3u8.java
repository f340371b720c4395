/*
 * One variant stream of a VOD master playlist. It holds a bandwidth, the URL of the stream's own
 * playlist, a name and its Definition, each filled through its setter.
 */
package cntv.sdk.player.bean;

/**
 * 点播主m3u8中的一个码流
 */
public class VodM3u8 {
    /**
     * Zero until setBandWith is called.
     */
    private int bandWith;
    private String bitrateUrl;
    private String name;
    private Definition definition;

    public int getBandWith() {
        return bandWith;
    }

    public void setBandWith(int bandWith) {
        this.bandWith = bandWith;
    }

    public String getBitrateUrl() {
        return bitrateUrl;
    }

    public void setBitrateUrl(String bitrateUrl) {
        this.bitrateUrl = bitrateUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Definition getDefinition() {
        return definition;
    }

    public void setDefinition(Definition definition) {
        this.definition = definition;
    }
}
