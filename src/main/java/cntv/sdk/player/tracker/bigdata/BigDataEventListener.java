package cntv.sdk.player.tracker.bigdata;

import java.util.Map;

/**
 * 大数据事件的发送方
 */
public interface BigDataEventListener {
    void sendEvent(String code, Map<String, String> args);
}
