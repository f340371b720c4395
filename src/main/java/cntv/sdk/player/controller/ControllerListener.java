package cntv.sdk.player.controller;

import cntv.sdk.player.Info.NoCopyrightInfo;
import cntv.sdk.player.Info.VideoErrorInfo;

/**
 * These are the playback callbacks delivered to a controller. CNVideoController implements every
 * method with an empty body, so subclasses override only the events they need.
 */
public interface ControllerListener {

    /**
     * 视频进入缓冲之时
     */
    void onLoadingBegin();

    /**
     * 视频加载缓冲完成
     */
    void onLoadingEnd();

    /**
     * 视频初始化安装成功之时
     */
    void onPrepared();

    /**
     * 准备渲染视频之时
     */
    void onRenderingStart();

    /**
     * 当视频正常播放结束时
     */
    void onCompletion();

    /**
     * Seek操作结束之时
     */
    void onSeekComplete();

    /**
     * 播放过程发生错误
     */
    void onError(VideoErrorInfo errorInfo);

    /**
     * 正在展示字幕
     *
     * @param index 字幕索引
     * @param text  字幕文本
     */
    void onSubtitleShow(long index, String text);

    /**
     * 正在隐藏字幕
     *
     * @param index 字幕索引
     */
    void onSubtitleHide(long index);

    /**
     * 没有权限播放视频
     *
     * @param noCopyright 无版权信息
     */
    void onNoCopyright(NoCopyrightInfo noCopyright);

    /**
     * 视频缓冲完成
     */
    void onBufferingUpdateComplete();

    /**
     * 视频缓冲更新
     *
     * @param percent 缓冲百分比
     */
    void onBufferingUpdate(int percent);

    /**
     * 更新UI
     */
    void syncUpdateController();

}
