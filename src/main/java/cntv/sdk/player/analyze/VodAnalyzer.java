/*
 * Handles VOD in player-URL mode without any network request. It sets a guid-based tracker URL,
 * runs the base start that records the stamp and status 9, records status 47 and reports success
 * at once.
 */
package cntv.sdk.player.analyze;

import cntv.sdk.player.Info.CNVideoInfo;
import cntv.sdk.player.Info.VodVideoInfo;
import cntv.sdk.player.config.CNPlayer;

/**
 * 点播视频解析器
 * <p>
 * 设置点播VDN跟踪地址后直接通知界面解析成功。
 */
public class VodAnalyzer extends PollingAnalyzer {
    public VodAnalyzer(LiveTimeShiftView.PlayerHost callback) {
            super(callback);
    }

    @Override
    public void startLive() {
        CNVideoInfo cnVideoInfo = getVideoInfo();
        // Info that is not VOD returns without any notification.
        if (!(cnVideoInfo instanceof VodVideoInfo)) return;

        VodVideoInfo targetVideoInfo = (VodVideoInfo) getVideoInfo();

        //点播VDN地址
        String vdnUrl = CNPlayer.INSTANCE.getUrlData().getVodVdnUrl();
        // Tracker example: base?guid=<vodId>.
        targetVideoInfo.setvUrlTracker001(buildUrl(false, vdnUrl, targetVideoInfo.getVodId()));

        super.startLive();

        // No sync follows status 47. The host learns of it through the success callback.
        targetVideoInfo.addStatus(47);

        getCallback().onAnalyzeTargetVideoSuccess();


    }
}
