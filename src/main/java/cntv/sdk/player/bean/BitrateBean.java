/*
 * An immutable value holding a definition's display name and the start and end of its bitrate
 * range, all set once in the constructor.
 */
package cntv.sdk.player.bean;

/**
 * 清晰度的显示名称与码率区间
 */
public class BitrateBean {
    private final String name;
    private final int bitrateStart;
    private final int bitrateEnd;

    public BitrateBean(String name, int bitrateStart, int bitrateEnd) {
        this.name = name;
        this.bitrateStart = bitrateStart;
        this.bitrateEnd = bitrateEnd;
    }

    public String getName() {
        return name;
    }

    public int getBitrateStart() {
        return bitrateStart;
    }

    public int getBitrateEnd() {
        return bitrateEnd;
    }
}
