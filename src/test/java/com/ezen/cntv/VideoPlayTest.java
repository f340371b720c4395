/*
 * Tests the player screen and holds helpers other tests reuse. homeTile builds the home screen,
 * waits for its five rows and clicks the first tile of the first video row, returning the intent
 * that started. playing finds the platform VideoView inside the GSY player and reads the path
 * Robolectric's shadow recorded, null until one is set. history reads the DAO's LiveData from
 * getAll, observing it while waiting, since Room's LiveData runs its query only while observed.
 * Tests cover the looked-up stream and its history row, share and full screen with back, an
 * unknown guid, and a play-list tap.
 */
package com.ezen.cntv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ezen.cntv.activity.MainActivity;
import com.ezen.cntv.activity.VideoPlayActivity;
import com.ezen.cntv.data.database.HistoryDataBase;
import com.ezen.cntv.model.ScrollModel;
import com.ezen.cntv.model.VideoDataModel;
import com.ezen.cntv.viewmodel.VideoPlayViewModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The player screen, opened from a home tile. */
public class VideoPlayTest extends AppTest {

    /** The intent of a tap on the home page's second video (g0002, played through the guid lookup). */
    static Intent homeTile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup rows = main.findViewById(R.id.fg1_main_activity);
        // Five rows: two live rows, then three video rows of two.
        waitUntil("the video rows", () -> rows.getChildCount() == 5);
        rows.getChildAt(2).findViewById(R.id.home_video_img_1).performClick();
        return nextStarted();
    }

    static VideoView videoView(VideoPlayActivity activity) {
        StandardGSYVideoPlayer player = activity.findViewById(R.id.detail_player);
        // Only direct children are searched; no VideoView among them fails the test.
        for (int i = 0; i < player.getChildCount(); i++) {
            if (player.getChildAt(i) instanceof VideoView) return (VideoView) player.getChildAt(i);
        }
        throw new AssertionError("no video view");
    }

    static String playing(VideoPlayActivity activity) {
        // The shadow gives the path passed to setVideoPath, or null when none was set.
        return shadowOf(videoView(activity)).getVideoPath();
    }

    /** The history row of guid, read as the Me tab reads the history (getAll), or null. */
    static VideoDataModel history(String guid) {
        LiveData<List<VideoDataModel>> all = HistoryDataBase.getInstance(RuntimeEnvironment.getApplication()).historyDao().getAll();
        // A no-op observer that only keeps the LiveData active so getValue gets filled.
        Observer<List<VideoDataModel>> reader = rows -> { };
        all.observeForever(reader);
        try {
            waitUntil("the history", () -> all.getValue() != null);
            for (VideoDataModel row : all.getValue()) {
                if (guid.equals(row.getVideourl())) return row;
            }
            return null;
        } finally {
            // Removing the observer in finally keeps each call from leaving an active observer
            // behind.
            all.removeObserver(reader);
        }
    }

    @Test
    public void playsTheLookedUpStreamAndAddsItToHistory() throws Exception {
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, homeTile()).setup().get();
        String stream = "http://player.live.example/hls/vod/g0002/index.m3u8";
        // The expected stream is the one the lookup returns for g0002.
        waitUntil("the stream", () -> stream.equals(playing(activity)));
        assertEquals("Video 2", ((TextView) activity.findViewById(R.id.video_player_title)).getText().toString());
        waitUntil("the history row", () -> history("g0002") != null);
        // The history row keeps the played stream URL and the title.
        assertEquals(stream, history("g0002").getUrl());
        assertEquals("Video 2", history("g0002").getName());
    }

    @Test
    public void shareFullScreenAndBack() {
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, homeTile()).setup().get();
        waitUntil("the video", () -> playing(activity) != null);

        activity.findViewById(R.id.video_share).performClick();
        // Share starts a chooser wrapping a SEND intent whose text is the video's share page.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://mongol.cctv.com/share/g0002.html", send.getStringExtra(Intent.EXTRA_TEXT));

        StandardGSYVideoPlayer player = activity.findViewById(R.id.detail_player);
        // The parent before full screen, kept to check that back puts the player there again.
        ViewGroup normalParent = (ViewGroup) player.getParent();
        player.getFullscreenButton().performClick();
        // Full screen moves the player view itself into the window's content view.
        assertSame(activity.findViewById(android.R.id.content), player.getParent());
        // The first back only leaves full screen; the second finishes the activity.
        activity.onBackPressed();
        assertSame(normalParent, player.getParent());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownGuidPlaysNothing() throws Exception {
        // A one-entry list for a guid the server does not know.
        ScrollModel unknown = new ScrollModel();
        unknown.setApp_guid("g9999");
        unknown.setApp_title("Unknown");
        ArrayList<ScrollModel> videos = new ArrayList<>();
        videos.add(unknown);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("videoId", "g9999").putExtra("videos", videos);
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        VideoPlayViewModel viewModel = new ViewModelProvider(activity).get(VideoPlayViewModel.class);
        waitUntil("the failed lookup", () -> Boolean.FALSE.equals(viewModel.getLoadingModel().getValue()));
        settle();
        // No path was set, no history row written, and the screen stays open.
        assertNull(playing(activity));
        assertNull(history("g9999"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void playListTapPlaysAndMarksTheEntry() {
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, homeTile()).setup().get();
        RecyclerView list = activity.findViewById(R.id.video_player_list_view);
        waitUntil("the first video", () -> playing(activity) != null);

        item(list, 0).findViewById(R.id.video_play_item_bg).performClick();
        // g0001 has its own play_url
        waitUntil("the tapped video", () -> "http://player.live.example/hls/direct/g0001/index.m3u8".equals(playing(activity)));
        // The tapped entry's text takes the blue title color while the other stays grey dark.
        waitUntil("the mark", () -> color(list, 0) == activity.getColor(R.color.colorBlueTitle));
        assertEquals(activity.getColor(R.color.colorGrayDark), color(list, 1));
        assertEquals("Video 1", ((TextView) activity.findViewById(R.id.video_player_title)).getText().toString());
    }

    /**
     * Reads the message text color of a list entry, scrolling it into view first.
     */
    private static int color(RecyclerView list, int position) {
        return ((TextView) item(list, position).findViewById(R.id.video_play_item_msg)).getCurrentTextColor();
    }
}
