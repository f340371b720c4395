package cntv.sdk.player;

import android.app.Activity;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cntv.sdk.player.Info.CNVideoInfo;
import cntv.sdk.player.Info.NoCopyrightInfo;
import cntv.sdk.player.Info.VideoErrorInfo;
import cntv.sdk.player.code.ICNMediaPlayer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** For the player tests: what a CNVideoView reports to a listener, and a bounded wait on the main looper. */
public class Playback extends SimpleOnCNVideoListener {

    public final List<Integer> statuses = new ArrayList<>();
    public final List<NoCopyrightInfo> noCopyright = new ArrayList<>();
    public final List<VideoErrorInfo> errors = new ArrayList<>();

    @Override
    public void onVideoStatusUpdate(CNVideoInfo videoInfo, int status) {
        statuses.add(status);
    }

    @Override
    public void onNoCopyright(NoCopyrightInfo info) {
        noCopyright.add(info);
    }

    @Override
    public void onError(VideoErrorInfo info) {
        errors.add(info);
    }

    /** A CNVideoView on a screen of its own, playing the info as CNLivePlayerActivity plays its channel. */
    public static CNVideoView play(CNVideoInfo<?> info, Playback playback) {
        CNVideoView video = new CNVideoView(Robolectric.buildActivity(Activity.class).setup().get());
        video.setVideoInfo(info);
        video.addVideoListener(playback);
        video.start();
        video.prepare();
        video.start();
        return video;
    }

    /**
     * Lets the main looper's clock run (ExoPlayer and the SDK's timers act on it) with short real pauses for the
     * OkHttp threads, until the condition holds; fails after about 20 s of real time.
     */
    public static void runUntil(String what, Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400; i++) {
            if (done.call()) return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        fail("timed out waiting for " + what);
    }

    /** The URL the view's engine was given (its data source); "" before any. */
    public static String engineUrl(CNVideoView view) throws Exception {
        for (Field field : CNVideoView.class.getDeclaredFields()) {
            if (ICNMediaPlayer.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                return ((ICNMediaPlayer) field.get(view)).getDataSource();
            }
        }
        throw new AssertionError("CNVideoView holds no media player");
    }
}
