/*
 * Base class for a player's on-screen controller. It gives empty implementations of every
 * ControllerListener callback for subclasses to override, plus access to the attached video view
 * and controller view. onAttach must run before getContext, findView or getCurrentVideoInfo, which
 * dereference the stored views. Messages posted to Handler() arrive in onWeakHandleMessage, and
 * onDetached discards pending ones.
 */
package cntv.sdk.player.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.CallSuper;

import cntv.sdk.player.CNVideoView;
import cntv.sdk.player.Info.CNVideoInfo;
import cntv.sdk.player.Info.NoCopyrightInfo;
import cntv.sdk.player.Info.VideoErrorInfo;
import cntv.sdk.player.util2.WeakHandler;

/**
 * 功能：视频控制器
 */
public class CNVideoController implements ControllerListener, WeakHandler.Callback2 {

    private View view;
    private CNVideoView videoView;
    private Handler handler;


    /**
     * Created lazily with this controller as its callback. After onDetached clears it, the next
     * call builds a fresh handler.
     */
    public Handler Handler() {
        if (handler == null) {
            handler = new WeakHandler<>(this);
        }
        return handler;
    }


    public CNVideoView Player() {
        return videoView;

    }


    /**
     * Final so subclasses cannot skip storing the player and view; both stay set after onDetached.
     */
    @CallSuper
    public final void onAttach(CNVideoView videoView, View controllerView) {
        this.videoView = videoView;
        this.view = controllerView;
    }

    public int getLayoutId() {
        return 0;
    }

    /**
     * 初始化控制器
     */
    @CallSuper
    public void onCreate() {

    }

    /**
     * 控制器View，默认为空
     */
    public View getControllerView() {
        return null;
    }

    public Context getContext() {
        return view.getContext();
    }

    public <T extends View> T findView(int id) {
        return view.findViewById(id);
    }

    public <T extends View> T findView(View parent, int id) {
        return parent.findViewById(id);
    }

    public CNVideoView getCBoxVideoView() {
        return videoView;
    }

    public boolean onAnalyzeTargetVideoSuccess(CNVideoInfo currentInfo) {
        return false;
    }

    @Override
    public void onWeakHandleMessage(Message msg) {

    }

    /**
     * 更新视频播放进度等UI
     */
    public void syncUpdateController() {
    }


    @CallSuper
    public void onDetached() {
        // Removing with a null token clears every pending message and runnable, so none reaches
        // onWeakHandleMessage after detaching.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Goes through Player(), so calling it before onAttach throws a NullPointerException.
     */
    public CNVideoInfo getCurrentVideoInfo() {
        return Player().getCurrentVideoInfo();
    }

    @Override
    public void onLoadingBegin() {

    }

    @Override
    public void onLoadingEnd() {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onRenderingStart() {

    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void onSeekComplete() {

    }

    @Override
    public void onError(VideoErrorInfo errorInfo) {

    }

    @Override
    public void onSubtitleShow(long index, String text) {

    }

    @Override
    public void onSubtitleHide(long index) {

    }

    @Override
    public void onNoCopyright(NoCopyrightInfo noCopyright) {

    }

    @Override
    public void onBufferingUpdateComplete() {

    }

    @Override
    public void onBufferingUpdate(int percent) {

    }


}
