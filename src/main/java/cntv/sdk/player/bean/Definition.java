/*
 * Fixed set of definitions, each with its strategy-map key and a quality rank. The three entries
 * ranked -1 sit outside the quality scale, and CNVideoInfo compares definitions by identity.
 */
package cntv.sdk.player.bean;

/**
 * 清晰度。getName 是直播策略 bitrate_info / cdnbitrate_info 中的键（"4K"、"2K" 见 PlayerConfig.parseDefinition），
 * getOrder 按画质升序（高一级 = order + 1）；AD、AUDIO、PD 不在画质序列中。
 */
public enum Definition {
    AD("AD", -1),
    AUDIO("AUDIO", -1),
    PD("PD", -1),
    LD("LD", 1),
    STD("STD", 2),
    HD("HD", 3),
    SD("SD", 4),
    HSD("HSD", 5),
    /**
     * Enum constant names cannot start with a digit, so the key carries the 2K and 4K text.
     */
    K2("2K", 6),
    K4("4K", 7);

    private final String name;
    private final int order;

    Definition(String name, int order) {
        this.name = name;
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }
}
