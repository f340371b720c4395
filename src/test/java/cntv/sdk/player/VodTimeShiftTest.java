package cntv.sdk.player;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cntv.sdk.player.Info.LiveVideoInfo;
import cntv.sdk.player.Info.VodVideoInfo;
import cntv.sdk.player.bean.Definition;
import cntv.sdk.player.bean.PlayMode;
import cntv.sdk.player.param.LiveParam;
import cntv.sdk.player.param.VodParam;
import standin.StandInServer;

import static cntv.sdk.player.Playback.engineUrl;
import static cntv.sdk.player.Playback.play;
import static cntv.sdk.player.Playback.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The SDK's plays beyond live, through CNVideoView as an app calls it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class VodTimeShiftTest {

    @Before
    public void server() {
        // Runs before each test, so StandInServer is up before any video info is created.
        StandInServer.start();
    }

    @Test
    public void vodByIdPlaysThePolicyDefinitionAndSwitches() throws Exception {
        VodParam param = new VodParam();
        param.setVodId("vod0001");
        VodVideoInfo info = new VodVideoInfo(param);
        Playback playback = new Playback();
        CNVideoView video = play(info, playback);
        // Waits for both status 47 on the info and a non-empty engine URL, since the definition
        // and URL asserted below are read only after this.
        runUntil("the VOD stream handed to the engine", () -> info.isStatus(47) && !engineUrl(video).isEmpty());
        // No definition is set on the param, so HD here is what the SDK chose for this id, not
        // something the test asked for.
        assertEquals(Definition.HD, info.getDefinition());
        assertEquals("http://player.live.example/hls/vod/vod0001/1228800/index.m3u8", engineUrl(video));

        // Picks the STD entry among the info's play modes; the loop does not break, so if several
        // are STD the last one is set.
        for (PlayMode mode : info.getPlayModeList()) {
            if (mode.getDefinition() == Definition.STD) info.setPlayMode(mode);
        }
        // prepare follows setPlayMode so the view reloads with the mode now set on the info; the
        // wait below checks the engine URL moved to the other variant.
        video.prepare();
        runUntil("the other variant", () -> engineUrl(video).contains("/hls/vod/vod0001/819200/index.m3u8"));
        // Neither list got an entry through the first play and the switch.
        assertTrue(playback.errors.isEmpty() && playback.noCopyright.isEmpty());
        video.stopPlayback();
    }

    @Test
    public void vodWithoutCopyrightReachesOnNoCopyright() throws Exception {
        VodParam param = new VodParam();
        param.setVodId("vod0002");
        Playback playback = new Playback();
        CNVideoView video = play(new VodVideoInfo(param), playback);
        runUntil("onNoCopyright", () -> !playback.noCopyright.isEmpty());
        // The callback carries type 6 for this VOD, while the time-shift refusal below gets 4, so
        // the type tells the two refusals apart.
        assertEquals(6, playback.noCopyright.get(0).getType());
        // The engine URL is still empty, so nothing reached the engine after the refusal.
        assertEquals("", engineUrl(video));
    }

    @Test
    public void timeShiftPlaysHls4FromAProgrammeOfTheEpg() throws Exception {
        Playback playback = new Playback();
        LiveVideoInfo live = new LiveVideoInfo(neimenggu2());
        CNVideoView video = play(live, playback);
        // Waits for statuses 27 and 59 and an engine URL, so the current programme read below is
        // available.
        runUntil("live with its EPG", () -> live.isStatus(27) && live.isStatus(59) && !engineUrl(video).isEmpty());

        // The start time arrives as a decimal string; the expected URL carries it times 1000, so a
        // begin of 1000 would give begintimeabs=1000000.
        long begin = Long.parseLong(live.getCurrentProgram().getStartTime());
        // A new info on the same channel param, built with 105 and the programme's start; the
        // running view is switched to it.
        LiveVideoInfo timeShift = new LiveVideoInfo(live.getParam(), 105, begin);
        video.setVideoInfo(timeShift);
        video.prepare();
        // A plain non-empty check would already pass on the live URL, so the wait looks for
        // timeshift in it along with status 37.
        runUntil("the time-shift stream handed to the engine", () -> timeShift.isStatus(37) && engineUrl(video).contains("timeshift"));
        assertEquals("http://player.live.example/hls/timeshift/neimenggu2/index.m3u8?b=901-1600&begintimeabs=" + begin * 1000,
                engineUrl(video));
        assertTrue(playback.errors.isEmpty() && playback.noCopyright.isEmpty());
        video.stopPlayback();
    }

    /** The copyright answer for the start time gates a time-shift: four days back lies outside the channel's window. */
    @Test
    public void timeShiftOutsideTheCopyrightWindowReachesOnNoCopyright() throws Exception {
        Playback playback = new Playback();
        LiveVideoInfo live = new LiveVideoInfo(neimenggu2());
        CNVideoView video = play(live, playback);
        runUntil("live", () -> live.isStatus(27) && !engineUrl(video).isEmpty());

        // The start is now minus four days in milliseconds: 4 × 24 × 3,600,000 = 345,600,000 ms.
        video.setVideoInfo(new LiveVideoInfo(live.getParam(), 105, System.currentTimeMillis() - 4 * 24 * 3600_000L));
        video.prepare();
        runUntil("onNoCopyright", () -> !playback.noCopyright.isEmpty());
        assertEquals(4, playback.noCopyright.get(0).getType());
        // The engine may still hold the live URL, so the check is only that no time-shift URL
        // reached it.
        assertFalse(engineUrl(video).contains("timeshift"));
        video.stopPlayback();
    }

    /**
     * Param for the channel both time-shift tests use: a channel id plus its config id.
     */
    private static LiveParam neimenggu2() {
        LiveParam param = new LiveParam();
        param.setChannelId("neimenggu2");
        param.setChannelIdConfig("pp://cctv_p2p_hd");
        return param;
    }
}
