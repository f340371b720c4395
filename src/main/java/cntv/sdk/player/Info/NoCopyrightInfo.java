package cntv.sdk.player.Info;

/**
 * 无版权：type 见 CNVideoEventDispatcher（1 直播，3 回看，4 时移，5 时移轮询，6 点播 …）
 */
public class NoCopyrightInfo {
    private final int type;

    public NoCopyrightInfo(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "NoCopyrightInfo{type=" + type + '}';
    }
}
