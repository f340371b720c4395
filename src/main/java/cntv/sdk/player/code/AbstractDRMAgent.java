/*
 * Subclasses implement check and report through mDRMAgentCheckListener, which is null before
 * setMDRMAgentCheckListener and after release.
 */
package cntv.sdk.player.code;

/**
 * DRM 校验代理：check 的结果交给 mDRMAgentCheckListener
 */
public abstract class AbstractDRMAgent {

    protected DRMAgentCheckListener mDRMAgentCheckListener;

    public void setMDRMAgentCheckListener(DRMAgentCheckListener listener) {
        mDRMAgentCheckListener = listener;
    }

    public abstract void check(String contentId, String url, boolean isLocal);

    /** 释放监听，之后的校验结果不再回调 */
    public void release() {
        mDRMAgentCheckListener = null;
    }
}
