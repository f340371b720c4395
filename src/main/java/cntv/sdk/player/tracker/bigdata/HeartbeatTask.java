/*
 * Sends a periodic heartbeat for a playing video to an OnHeartbeatListener. start reads the
 * interval from CNVideoTracker, which differs for VOD and live info, and schedules the TimerTask.
 * That task runs on the Timer's background thread and only posts message 920002 to TimerHandler.
 * The handler checks the video state on its own looper thread before calling the listener, and
 * cancel stops the Timer and the task.
 */
package cntv.sdk.player.tracker.bigdata;

import android.os.Handler;
import android.os.Message;

import cntv.sdk.player.Info.CNVideoInfo;
import cntv.sdk.player.Info.VodVideoInfo;
import cntv.sdk.player.tracker.CNVideoTracker;
import cntv.sdk.player.tracker.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

public class HeartbeatTask {
    private Timer timer;
    private long heartbeatTime = 20 * 1000;
    private CNVideoInfo mVideoInfo;

    /**
     * 使用定时器实现心跳事件。
     */
    public HeartbeatTask(OnHeartbeatListener listener) {
        this.listener = listener;
        timer = new Timer();
    }

    public void start(CNVideoInfo info) {
        mVideoInfo = info;
        if(info instanceof VodVideoInfo){
            heartbeatTime = CNVideoTracker.INSTANCE.getVodHeartbeatTime();
        }else{
            heartbeatTime = CNVideoTracker.INSTANCE.getLiveHeartbeatTime();
        }
        // The first tick comes one interval after start, then one per interval; 20000 ms gives
        // ticks at 20 s, 40 s and 60 s.
        timer.schedule(task, heartbeatTime, heartbeatTime);
    }

    /**
     * 取消心跳
     */
    public void cancel() {
        LogUtils.d("Bigdata", "心跳取消");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        // A tick already posted by the timer task is dropped too.
        TimerHandler.removeMessages(920002);
    }

    /**
     * Built with no Looper argument, so it binds to the looper of the thread that creates this
     * object, and listener calls run on that thread.
     */
    Handler TimerHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==920002){
                // A null info stops the whole heartbeat, while state 102 (logged as paused) and
                // 112 (logged as buffering) skip only this tick and keep the schedule.
                if(mVideoInfo==null){
                    LogUtils.d("Bigdata", "数据为空 取消心跳");
                    cancel();
                    return;
                }else if(mVideoInfo.getCurrentState()==102){
                    LogUtils.d("Bigdata", "当前是暂停播放状态跳过此次心跳上报");
                    return;
                }else if(mVideoInfo.getCurrentState()==112){
                    LogUtils.d("Bigdata", "当前是播放缓冲状态跳过此次心跳上报");
                    return;
                }
                listener.onVideoHeartbeatUpdate(mVideoInfo);
            }else{
                super.handleMessage(msg);
            }
        }
    };

    /**
     * 创建TimerTask
     */
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            Message m = new Message();
            m.what = 920002;
            TimerHandler.sendMessage(m);
        }
    };


    OnHeartbeatListener listener;
    interface OnHeartbeatListener{
        void onVideoHeartbeatUpdate(CNVideoInfo videoInfo);
    }
}
