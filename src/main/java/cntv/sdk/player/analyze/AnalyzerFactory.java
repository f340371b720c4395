/*
 * Chooses the analyzer for the host's current video from its flag, and for VOD and live also from
 * the param's isPlayerUrl switch.
 */
package cntv.sdk.player.analyze;

import cntv.sdk.player.Info.CNVideoInfo;

/**
 * 解析器工厂 — 根据 videoInfo 的 flag 位创建对应的解析器。
 *
 * flag 取值：
 *   102 — 点播
 *   101 — 直播
 *   104、105 — 时移回看
 */
public class AnalyzerFactory {

    public static LiveTimeShiftView create(LiveTimeShiftView.PlayerHost callback) {
        // A null host gives a null analyzer instead of an exception.
        if (callback == null) return null;
        CNVideoInfo videoInfo = callback.getCurrentVideoInfo();

        // 点播：播放地址模式用 VodAnalyzer，否则用 VodUrlAnalyzer
        if (videoInfo.getFlag() == 102) {
            // For example, flag 102 with isPlayerUrl true yields VodAnalyzer, and with false
            // yields VodUrlAnalyzer.
            return videoInfo.getParam().isPlayerUrl()
                    ? new VodAnalyzer(callback)
                    : new VodUrlAnalyzer(callback);
        }

        // 直播：播放地址模式用 LiveModel，否则用 LiveAnalyzer
        if (videoInfo.getFlag() == 101) {
            return videoInfo.getParam().isPlayerUrl()
                    ? new LiveModel(callback)
                    : new LiveAnalyzer(callback);
        }

        // 时移回看：统一用 TimeShiftAnalyzer
        if (videoInfo.getFlag() == 105 || videoInfo.getFlag() == 104) {
            return new TimeShiftAnalyzer(callback);
        }

        // Any other flag, such as 103, returns null, so callers must handle a missing analyzer.
        return null;
    }
}
