/*
 * Adds only a VOD id to Param; it stays null until setVodId.
 */
package cntv.sdk.player.param;

/**
 * 点播参数
 */
public class VodParam extends Param {

    private String vodId;

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }
}
