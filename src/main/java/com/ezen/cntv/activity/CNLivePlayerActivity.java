/*
 * Full-screen demo that plays one fixed live channel in a CNVideoView and shows the time elapsed
 * since playback started. onCreate hides the system bars, wires the close button and the overlay
 * toggle, and sets the video info from getVideoInfo. It also registers a listener that logs every
 * player callback. When that listener sees status 101, it records startTime and starts a
 * one-second Handler chain that redraws timeLabel. onDestroy stops playback, restores the bars and
 * removes the pending tick.
 */
package com.ezen.cntv.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.ezen.cntv.R;

import cntv.sdk.player.CNVideoView;
import cntv.sdk.player.Info.CNVideoInfo;
import cntv.sdk.player.Info.LiveVideoInfo;
import cntv.sdk.player.Info.NoCopyrightInfo;
import cntv.sdk.player.Info.VideoErrorInfo;
import cntv.sdk.player.OnCNVideoListener;
import cntv.sdk.player.SimpleOnCNVideoListener;
import cntv.sdk.player.param.LiveParam;

public class CNLivePlayerActivity extends AppCompatActivity implements OnCNVideoListener {

    private CNVideoView videoView;
    private ViewGroup controller;
    private WindowInsetsControllerCompat windowInsetsControllerCompat;
    private TextView timeLabel;
    /**
     * Wall-clock time of the latest status 101; it stays 0 until then, and no tick is posted
     * before it is set.
     */
    private long startTime = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With transient-by-swipe behavior, an edge swipe shows the hidden bars only briefly, and
        // they hide again on their own.
        windowInsetsControllerCompat = WindowCompat.getInsetsController(getWindow(),
                getWindow().getDecorView());
        windowInsetsControllerCompat.setSystemBarsBehavior(
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.systemBars());

        setContentView(R.layout.activity_cn_live);
        CNVideoInfo<LiveParam> videoInfo = getVideoInfo();
        controller = findViewById(R.id.controller_view);
        timeLabel = findViewById(R.id.time_label);
        videoView = findViewById(R.id.cn_video_view);
        findViewById(R.id.close_btn).setOnClickListener(view -> finish());
        // Tapping the video shows the controller overlay, and tapping the overlay hides it again.
        controller.setOnClickListener((view) -> controller.setVisibility(View.GONE));
        videoView.setOnClickListener((view) -> controller.setVisibility(View.VISIBLE));
        videoView.setVideoInfo(videoInfo);
        videoView.addVideoListener(new SimpleOnCNVideoListener() {

            @Override
            public void onSubtitleShow(long startTime, String text) {
                Log.e("CNLivePlayerActivityLL", "onSubtitleShow: ");
            }

            @Override
            public void onSubtitleHide(long endTime) {
                Log.e("CNLivePlayerActivityLL", "onSubtitleHide: ");
            }

            @Override
            public void onSeekComplete() {
                Log.e("CNLivePlayerActivityLL", "onSeekComplete: ");
            }

            @Override
            public void onRenderingStart() {
                Log.e("CNLivePlayerActivityLL", "onRenderingStart: ");
            }

            @Override
            public void onPrepared() {
                Log.e("CNLivePlayerActivityLL", "onPrepared: ");
            }

            @Override
            public void onNoCopyright(NoCopyrightInfo noCopyrightInfo) {
                Log.e("CNLivePlayerActivityLL", "onNoCopyright: " + noCopyrightInfo);
            }

            @Override
            public void onLoadingBegin() {
                Log.e("CNLivePlayerActivityLL", "onLoadingBegin: ");
            }

            @Override
            public void onLoadingEnd() {
                Log.e("CNLivePlayerActivityLL", "onLoadingEnd: ");
            }

            @Override
            public void onCompletion() {
                Log.e("CNLivePlayerActivityLL", "onCompletion: ");
            }

            @Override
            public void onError(VideoErrorInfo errorInfo) {
                Log.e("CNLivePlayerActivityLL", "onError: " + errorInfo);
            }

            @Override
            public void onVideoStatusUpdate(CNVideoInfo videoInfo, int status) {
                Log.e("CNLivePlayerActivityLL", "onVideoStatusUpdate: " +
                        status);
                // 101: playback started, begin the elapsed-time counter
                if (status == 101) {
                    // Each 101 resets the count to zero and posts one more delayed tick, so a
                    // repeated 101 adds a second chain beside any running one.
                    startTime = System.currentTimeMillis();
                    handler.sendEmptyMessageDelayed(0,1000);
                }
            }

            @Override
            public void onBufferingUpdate(CNVideoInfo videoInfo, int percent) {
                Log.e("CNLivePlayerActivityLL", "onBufferingUpdate: " + videoInfo);
            }

            @Override
            public void onBufferingUpdateComplete(CNVideoInfo videoInfo) {
                Log.e("CNLivePlayerActivityLL", "onBufferingUpdateComplete: " + videoInfo);
            }
        });
        videoView.start();
        videoView.prepare();
        videoView.start();
    }

    /**
     * Builds a LiveVideoInfo from hard-coded values, so every launch plays the same channel with
     * the same user id.
     */
    private static CNVideoInfo<LiveParam> getVideoInfo() {

        LiveParam liveParam = new LiveParam();
        liveParam.setChannelId("neimenggu2");
        liveParam.setChannelName("蒙古语卫视");
        liveParam.setChannelIdConfig("pp://cctv_p2p_hd");
        liveParam.setUserId("sss");
        return new LiveVideoInfo(liveParam);
    }

    /**
     * Bound to the looper current when the activity is built, which is the main thread, so setText
     * runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.myLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            long diff = System.currentTimeMillis() - startTime;
            // Elapsed seconds split into h:m:s; total 3725 gives 3725/3600 = 1, 3725/60 % 60 = 2
            // and 3725 % 60 = 5, shown as 01:02:05.
            long total = diff / 1000;
            String timeStr = String.format("%02d:%02d:%02d", total / 60 / 60, total / 60 % 60,
                    total % 60);
            timeLabel.setText(timeStr);
            // Posting again from inside the callback keeps the one-second chain alive until
            // onDestroy removes message 0.
            handler.sendEmptyMessageDelayed(0,1000);
            // Returning false lets Handler.handleMessage run as well; this plain Handler does
            // nothing further with the message.
            return false;
        }
    });

    /**
     * These empty overrides only satisfy OnCNVideoListener; the logging callbacks come from the
     * separate anonymous listener added in onCreate.
     */
    @Override
    public void onPrepared() {
    }

    @Override
    public void onLoadingBegin() {
    }

    @Override
    public void onLoadingEnd() {
    }

    @Override
    public void onBufferingUpdate(CNVideoInfo videoInfo, int percent) {
    }

    @Override
    public void onBufferingUpdateComplete(CNVideoInfo videoInfo) {
    }

    @Override
    public void onRenderingStart() {
    }

    @Override
    public void onCompletion() {
    }

    @Override
    public void onError(VideoErrorInfo errorInfo) {
    }

    @Override
    public void onNoCopyright(NoCopyrightInfo noCopyrightInfo) {
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onSubtitleShow(long startTime, String text) {
    }

    @Override
    public void onSubtitleHide(long endTime) {
    }

    @Override
    public void onVideoStatusUpdate(CNVideoInfo videoInfo, int status) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.systemBars());
        // Removing the what-0 message ends the tick chain, so timeLabel is not updated after the
        // activity is destroyed.
        handler.removeMessages(0);
    }
}
