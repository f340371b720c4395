package cntv.sdk.player;

import cntv.sdk.player.Info.CNVideoInfo;
import cntv.sdk.player.Info.NoCopyrightInfo;
import cntv.sdk.player.Info.VideoErrorInfo;

/**
 * 视频视图的事件监听：状态码与由状态码派生出的回调
 */
public interface OnCNVideoListener extends ICNVideoView.OnLoadingStatusListener {

    void onVideoStatusUpdate(CNVideoInfo videoInfo, int status);

    void onPrepared();

    void onRenderingStart();

    void onBufferingUpdate(CNVideoInfo videoInfo, int percent);

    void onBufferingUpdateComplete(CNVideoInfo videoInfo);

    void onSeekComplete();

    void onCompletion();

    void onError(VideoErrorInfo videoErrorInfo);

    void onNoCopyright(NoCopyrightInfo noCopyrightInfo);

    void onSubtitleShow(long startTime, String text);

    void onSubtitleHide(long endTime);
}
