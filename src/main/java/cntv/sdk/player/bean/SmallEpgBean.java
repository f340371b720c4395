/*
 * Holds an untyped ct list; getCt returns it unchanged, or null.
 */
package cntv.sdk.player.bean;

import java.util.List;

/**
 * 小EPG（smallEpgUrl/{channelId}.json）
 */
public class SmallEpgBean {
    private List<Object> ct;

    public List<Object> getCt() {
        return ct;
    }
}
