/*
 * After the inherited startLive runs, a LiveVideoInfo current video gets status 27 added and the
 * host is told analysis succeeded; otherwise nothing more happens.
 */
package cntv.sdk.player.analyze;

import cntv.sdk.player.Info.LiveVideoInfo;

public class LiveModel extends LiveTimeShiftModel {

    public LiveModel(LiveTimeShiftView.PlayerHost callback) {
        super(callback);
    }

    @Override
    public void startLive() {
        super.startLive();
        if (!(getVideoInfo() instanceof LiveVideoInfo)) {
            return;
        }
        getVideoInfo().addStatus(27);
        //调用成功回调
        getCallback().onAnalyzeTargetVideoSuccess();
    }
}
