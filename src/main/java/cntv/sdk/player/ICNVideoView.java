/*
 * A container for the loading listener that OnCNVideoListener extends; it declares no methods of
 * its own.
 */
package cntv.sdk.player;

/**
 * 视频视图
 */
public interface ICNVideoView {

    /**
     * 加载状态（解析、缓冲）开始与结束
     */
    interface OnLoadingStatusListener {
        void onLoadingBegin();

        void onLoadingEnd();
    }
}
