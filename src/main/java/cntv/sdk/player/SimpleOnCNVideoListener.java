/*
 * Gives every OnCNVideoListener method, including the two inherited loading callbacks, an empty
 * body. A subclass therefore overrides only the events it needs, and every other event is silently
 * ignored.
 */
package cntv.sdk.player;

import cntv.sdk.player.Info.CNVideoInfo;
import cntv.sdk.player.Info.NoCopyrightInfo;
import cntv.sdk.player.Info.VideoErrorInfo;

/**
 * OnCNVideoListener 的空实现，只需覆盖关心的回调
 */
public class SimpleOnCNVideoListener implements OnCNVideoListener {

    @Override
    public void onLoadingBegin() {
    }

    @Override
    public void onLoadingEnd() {
    }

    /**
     * Raw status codes are dropped here; override this to see each code with its info.
     */
    @Override
    public void onVideoStatusUpdate(CNVideoInfo videoInfo, int status) {
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onRenderingStart() {
    }

    @Override
    public void onBufferingUpdate(CNVideoInfo videoInfo, int percent) {
    }

    @Override
    public void onBufferingUpdateComplete(CNVideoInfo videoInfo) {
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onCompletion() {
    }

    @Override
    public void onError(VideoErrorInfo videoErrorInfo) {
    }

    @Override
    public void onNoCopyright(NoCopyrightInfo noCopyrightInfo) {
    }

    @Override
    public void onSubtitleShow(long startTime, String text) {
    }

    @Override
    public void onSubtitleHide(long endTime) {
    }
}
