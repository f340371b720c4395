package cntv.sdk.player.tracker;

import cntv.sdk.player.util2.LogUtil;

/**
 * 统计日志，走 SDK 日志开关
 */
public class TrackerLog {
    public static void log(String tag, String msg) {
        LogUtil.info(tag, msg);
    }
}
