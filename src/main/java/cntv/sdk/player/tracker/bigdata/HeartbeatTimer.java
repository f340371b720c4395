/*
 * Sends periodic heartbeat reports for the current video through a callback. A java.util.Timer
 * thread fires a TimerTask, and the task only posts message 920002 to a Handler. The state checks
 * and the callback therefore run on the Handler's thread. Ticks are skipped in states 102 and 112
 * and stop the heartbeat when no info is set. Call startHeartbeat once per instance and never
 * after cancelHeartbeat. The timer and task cannot be rescheduled, and the timer field is null
 * after a cancel.
 */
package cntv.sdk.player.tracker.bigdata;

import android.os.Handler;
import android.os.Message;

import cntv.sdk.player.Info.CNVideoInfo;
import cntv.sdk.player.Info.VodVideoInfo;
import cntv.sdk.player.tracker.CNVideoTracker;
import cntv.sdk.player.tracker.TrackerLog;

import java.util.Timer;
import java.util.TimerTask;

public class HeartbeatTimer {

    HeartbeatCallback callback;



    private CNVideoInfo currentInfo;

    //心跳上报间隔
    private long heartbeatInterval = 20000L;


    private Timer heartbeatTimer = new Timer();

    public HeartbeatTimer(HeartbeatCallback callback) {
        this.callback = callback;
    }

    public void cancelHeartbeat() {

        TrackerLog.log("Bigdata","心跳取消");
        // The null checks let cancelHeartbeat run more than once. Later calls only log and clear
        // pending messages.
        if (heartbeatTimer != null) {

            heartbeatTimer.cancel();

            heartbeatTimer = null;

        }

        if (heartbeatTask != null) {

            heartbeatTask.cancel();

            heartbeatTask = null;

        }
        // A tick already posted by the timer thread is dropped too.
        handler.removeMessages(920002);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object. That
     * thread must have a Looper, and the callback runs on it.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if(msg.what == 920002){
                if(currentInfo==null){
                    TrackerLog.log("Bigdata","数据为空 取消心跳");
                    cancelHeartbeat();
                    return;
                }
                // A skipped tick is not retried, so the next report waits a full interval.
                if(currentInfo.getCurrentState()==102){
                    TrackerLog.log("Bigdata","当前是暂停播放状态跳过此次心跳上报");
                    return;
                }
                if(currentInfo.getCurrentState()==112){
                    TrackerLog.log("Bigdata","当前是播放缓冲状态跳过此次心跳上报");
                    return;
                }

                callback.sendHeartbeat(currentInfo);
            }else{
                super.handleMessage(msg);
            }

        }
    };

    private TimerTask heartbeatTask = new TimerTask() {

        @Override
        public void run() {
            Message message = new Message();
            // The code 920002 must match the check in handleMessage, or the tick falls through to
            // the default handling.
            message.what = 920002;
            handler.sendMessage(message);
        }
    };


    /**
     * The video type picks the interval. Timer.schedule with delay and period runs at fixed delay,
     * so the first report comes one interval after start, not at once.
     */
    public void startHeartbeat(CNVideoInfo currentInfo) {
        this.currentInfo = currentInfo;

        if (currentInfo instanceof VodVideoInfo) {

            heartbeatInterval = CNVideoTracker.INSTANCE.getVodHeartbeatTime();

        } else {

            heartbeatInterval = CNVideoTracker.INSTANCE.getLiveHeartbeatTime();

        }

        heartbeatTimer.schedule(heartbeatTask, heartbeatInterval, heartbeatInterval);

    }

    //大数据心跳上报的回调
    interface HeartbeatCallback {

        void sendHeartbeat(CNVideoInfo currentInfo);

    }
}
