package com.ezen.cntv.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ezen.cntv.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import cntv.sdk.player.CNVideoView;
import cntv.sdk.player.Info.CNVideoInfo;
import cntv.sdk.player.Info.LiveVideoInfo;
import cntv.sdk.player.Playback;
import cntv.sdk.player.param.LiveParam;
import standin.StandInServer;

import static cntv.sdk.player.Playback.engineUrl;
import static cntv.sdk.player.Playback.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live TV from the home page's live row, through the player SDK, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {

    @Before
    public void server() {
        StandInServer.start();
    }

    @Test
    public void liveRowPlaysTheChannel() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup rows = main.findViewById(R.id.fg1_main_activity);
        // The rows fill in asynchronously, so the test waits until the first row exists and has
        // its image view before it taps that row.
        runUntil("the live row", () -> rows.getChildCount() > 0
                && rows.getChildAt(0).findViewById(R.id.home_song_view_img) != null);
        rows.getChildAt(0).performClick();
        // Robolectric does not launch the next activity itself, so the intent is taken from the
        // shadow and passed to buildActivity below, which gives the player screen the same extras.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CNLivePlayerActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<CNLivePlayerActivity> screen = Robolectric.buildActivity(CNLivePlayerActivity.class, started).setup();
        CNLivePlayerActivity activity = screen.get();
        CNVideoView video = activity.findViewById(R.id.cn_video_view);
        Playback playback = new Playback();
        // The status checks below read the video info directly rather than playback.statuses.
        video.addVideoListener(playback);
        CNVideoInfo<?> info = video.getCurrentVideoInfo();
        assertTrue(info.isStatus(101));
        // Waiting for both conditions keeps the URL assertion below from reading an empty engine
        // URL.
        runUntil("the stream handed to the engine", () -> info.isStatus(27) && !engineUrl(video).isEmpty());
        assertEquals("http://player.live.example/hls/live/neimenggu2/index.m3u8?b=901-1600", engineUrl(video));

        TextView label = activity.findViewById(R.id.time_label);
        // The label text is captured first so the wait ends only when it changes, which shows the
        // clock is ticking. The text is then checked as two-digit hours, minutes and seconds.
        String shown = label.getText().toString();
        runUntil("the elapsed-time label to run", () -> !label.getText().toString().equals(shown));
        assertTrue(label.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        assertTrue(playback.errors.isEmpty() && playback.noCopyright.isEmpty());

        View overlay = activity.findViewById(R.id.controller_view);
        // Tapping the overlay hides it and tapping the video shows it again, so the second
        // assertion depends on the first tap having hidden it.
        overlay.performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        video.performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        activity.findViewById(R.id.close_btn).performClick();
        assertTrue(activity.isFinishing());
        // close_btn only finishes the activity, so the controller is driven through pause, stop
        // and destroy to tear the screen down.
        screen.pause().stop().destroy();
    }

    @Test
    public void channelWithoutCopyrightReachesOnNoCopyright() throws Exception {
        Playback playback = play("nocopyright1");
        runUntil("onNoCopyright", () -> !playback.noCopyright.isEmpty());
        assertEquals(1, playback.noCopyright.get(0).getType());
        assertTrue(playback.errors.isEmpty());
    }

    @Test
    public void drmChannelReachesOnErrorWhenTheLicenceIsRefused() throws Exception {
        Playback playback = play("drm1");
        runUntil("onError", () -> !playback.errors.isEmpty());
        // Status 118 must have been seen on the way to the error, and the error code carries the
        // refusal's HTTP status as a string.
        assertTrue(playback.statuses.contains(118));
        assertEquals("403", playback.errors.get(0).getCode());
    }

    @Test
    public void serverDownReachesOnError() throws Exception {
        // start() returns the server so it can be stopped at once. The finally block starts it
        // again even if an assertion fails.
        StandInServer.start().stop();
        try {
            Playback playback = play("neimenggu2");
            runUntil("onError", () -> !playback.errors.isEmpty());
            assertTrue(playback.statuses.contains(12) && !playback.statuses.contains(11));
            assertTrue(playback.statuses.contains(15));
            assertTrue(playback.noCopyright.isEmpty());
        } finally {
            StandInServer.start();
        }
    }

    /** Played again, the channel's known VDN answer is kept and only its copyright for now is asked (in seconds). */
    @Test
    public void replayAsksCopyrightForNow() throws Exception {
        LiveParam param = new LiveParam();
        param.setChannelId("neimenggu2");
        param.setChannelIdConfig("pp://cctv_p2p_hd");
        LiveVideoInfo info = new LiveVideoInfo(param);
        Playback playback = new Playback();
        CNVideoView video = Playback.play(info, playback);
        runUntil("live", () -> info.isStatus(27));
        video.stopPlayback();
        // Status 13 is counted before the replay so the assertion after it can show that the
        // replay added none.
        int vdnAnswers = Collections.frequency(playback.statuses, 13);
        video.prepare();
        video.start();
        runUntil("live again", () -> Collections.frequency(playback.statuses, 27) == 2 || !playback.noCopyright.isEmpty());
        assertTrue(playback.noCopyright.isEmpty() && playback.errors.isEmpty());
        assertEquals(vdnAnswers, Collections.frequency(playback.statuses, 13));
        assertEquals("http://player.live.example/hls/live/neimenggu2/index.m3u8?b=901-1600", engineUrl(video));
        video.stopPlayback();
    }

    /** A copyright answer that comes after a switch to another channel is the old channel's: it is dropped. */
    @Test
    public void switchDropsTheOldChannelsCopyright() throws Exception {
        LiveVideoInfo info = new LiveVideoInfo(param("neimenggu2"));
        Playback playback = new Playback();
        CNVideoView video = Playback.play(info, playback);
        runUntil("live", () -> info.isStatus(27));
        video.stopPlayback();
        video.prepare(); // played again: only its copyright is asked
        LiveVideoInfo next = new LiveVideoInfo(param("nocopyright1"));
        video.setVideoInfo(next);
        video.prepare();
        runUntil("onNoCopyright", () -> !playback.noCopyright.isEmpty());
        assertFalse(next.isStatus(27));
        assertTrue(playback.errors.isEmpty());
        video.stopPlayback();
    }

    /**
     * Both helpers use the same channel config and vary only the channel id. play drops the
     * CNVideoView, so its callers cannot stop it.
     */
    private static LiveParam param(String channel) {
        LiveParam param = new LiveParam();
        param.setChannelId(channel);
        param.setChannelIdConfig("pp://cctv_p2p_hd");
        return param;
    }

    private static Playback play(String channel) {
        Playback playback = new Playback();
        Playback.play(new LiveVideoInfo(param(channel)), playback);
        return playback;
    }
}
