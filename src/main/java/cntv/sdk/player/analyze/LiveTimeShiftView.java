package cntv.sdk.player.analyze;

import cntv.sdk.player.Info.CNVideoInfo;

/**
 * Live playback controls that the player invokes on its model.
 */
public interface LiveTimeShiftView {

    /**
     * 实时直播
     */
    void startLive();

    /**
     * 轮询时移后节目单与版权
     */
    void startPollingLiveTimeShiftProgramAndCopyright();

    void stopPollingLiveTimeShiftProgramAndCopyright();

    /**
     * The player side that the model reads state from and reports analysis results to.
     * onAnalyzeTargetVideoSync reports status changes on the video info.
     */
    interface PlayerHost {
        boolean isDrm();

        int getCurrentVideoState();

        CNVideoInfo getCurrentVideoInfo();

        long getLiveTimeShiftCurrentPosition();

        void onVdnJsonError(String url, Exception e, String error);

        void onAnalyzeTargetVideoSuccess();

        void onAnalyzeTargetVideoError();

        void onAnalyzeTargetVideoSync();
    }
}
