/*
 * Looks up VDN data for one on-demand video and reports the outcome to a listener. Each request
 * builds a VodVideoPresenter whose callback supplies the given video and fixed defaults, then
 * starts its analysis; success or error callbacks are forwarded to the listener held since
 * construction.
 */
package cntv.sdk.player.presenter;

import cntv.sdk.player.Info.CNVideoInfo;

public class VodVdnPresenter {
    /**
     * May be null; every forwarding callback checks it first, so results are then dropped.
     */
    private VodVdnListener mListener;

    public VodVdnPresenter(VodVdnListener listener) {
        mListener = listener;
    }

    public void requestVdnInfo(CNVideoInfo videoInfo) {
        // A fresh presenter per request; its queries get the passed-in video plus constants: not
        // DRM, state 0, time-shift position 0.
        VodVideoPresenter mBoxPresenter = new VodVideoPresenter(new ICBoxVideoPresenter.CallBack() {
            @Override
            public boolean isDrm() {
                return false;
            }

            @Override
            public CNVideoInfo getCurrentVideoInfo() {
                return videoInfo;
            }

            @Override
            public int getCurrentVideoState() {
                return 0;
            }

            @Override
            public long getLiveTimeShiftCurrentPosition() {
                return 0;
            }

            @Override
            public void onAnalyzeTargetVideoSuccess() {
                if (mListener != null) {
                    // Passes back the same videoInfo object given to requestVdnInfo.
                    mListener.onVdnSuccess(getCurrentVideoInfo());
                }
            }

            @Override
            public void onAnalyzeTargetVideoError() {
                if (mListener != null) {
                    mListener.onVdnError();
                }
            }

            // JSON errors and sync notices are ignored; only success or error reach the listener.
            @Override
            public void onVdnJsonError(String jsonError, Exception e, String url) {

            }

            @Override
            public void onAnalyzeTargetVideoSync() {

            }
        });
        mBoxPresenter.analyzeTargetVideo();
    }


    public interface VodVdnListener {
        void onVdnSuccess(CNVideoInfo videoInfo);

        void onVdnError();
    }
}
