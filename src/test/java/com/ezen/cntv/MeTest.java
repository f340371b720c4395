/*
 * Exercises the Me tab's two lists, play history and collection, filled from Room. The first test
 * fills them through the app: it plays the home tile, plays the first play-list entry and collects
 * it, then opens the Me tab, counts rows, plays from the collection and deletes from both lists.
 * The second seeds history rows straight through HistoryDao and checks that each long press's
 * dialog deletes only its own row, reading the table back with VideoPlayTest.history. Deleting
 * goes long press then dialog button, as longPressAndAnswer does.
 */
package com.ezen.cntv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ezen.cntv.activity.MainActivity;
import com.ezen.cntv.activity.VideoPlayActivity;
import com.ezen.cntv.data.database.HistoryDao;
import com.ezen.cntv.data.database.HistoryDataBase;
import com.ezen.cntv.model.ScrollModel;
import com.ezen.cntv.model.VideoDataModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The me tab's history and collection; play from them; delete after the confirm dialog. */
public class MeTest extends AppTest {

    private static MainActivity meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.third_layout).performClick();
        return main;
    }

    private static void longPressAndAnswer(RecyclerView list, int position, int button) {
        // The long press opens the confirm dialog, and the button is clicked in the latest dialog,
        // the one this press opened.
        item(list, position).findViewById(R.id.history_collect_item_bg).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void historyAndCollectionListsPlayAndDelete() {
        // plays g0002, then g0001 from its list, and collects g0001
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, VideoPlayTest.homeTile()).setup().get();
        waitUntil("the video", () -> VideoPlayTest.playing(player) != null);
        RecyclerView playList = player.findViewById(R.id.video_player_list_view);
        item(playList, 0).findViewById(R.id.video_play_item_bg).performClick();
        View collect = player.findViewById(R.id.video_collect);
        TextView title = player.findViewById(R.id.video_player_title);
        // The title turning to Video 1 shows the tap took effect, so the collect that follows
        // applies to g0001.
        waitUntil("the second video", () -> title.getText().toString().equals("Video 1"));
        collect.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_layout_yes).performClick();
        waitUntil("collected", collect::isSelected);

        MainActivity main = meTab();
        RecyclerView history = main.findViewById(R.id.history_list_view);
        RecyclerView collection = main.findViewById(R.id.collect_list_view);
        // Two played, g0002 from the tile and g0001 from the list; only g0001 was collected.
        waitUntil("two played", () -> history.getAdapter().getItemCount() == 2);
        waitUntil("one collected", () -> collection.getAdapter().getItemCount() == 1);

        item(collection, 0).findViewById(R.id.history_collect_item_bg).performClick();
        Intent play = nextStarted();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("g0001", play.getStringExtra("videoId"));
        // Playing from the collection sends a list that starts with the collected video.
        assertEquals("g0001", ((List<ScrollModel>) play.getSerializableExtra("videos")).get(0).getApp_guid());

        // Only the drop in count is checked here, not which history row went.
        longPressAndAnswer(history, 0, R.id.dialog_layout_yes);
        waitUntil("one left in history", () -> history.getAdapter().getItemCount() == 1);
        longPressAndAnswer(collection, 0, R.id.dialog_layout_yes);
        waitUntil("none collected", () -> collection.getAdapter().getItemCount() == 0);
    }

    @Test
    public void eachDialogAnswersOnlyItsOwnPress() throws Exception {
        HistoryDao dao = HistoryDataBase.getInstance(RuntimeEnvironment.getApplication()).historyDao();
        onIo(() -> {
            for (int i = 1; i <= 2; i++) {
                VideoDataModel played = new VideoDataModel();
                played.setVideourl("g000" + i);
                played.setName("Video " + i);
                // Times 1 and 2 make g0002 the newer row, listed first.
                played.setTime(i);
                dao.insert(played);
            }
            return null;
        });
        RecyclerView history = meTab().findViewById(R.id.history_list_view);
        waitUntil("two played", () -> history.getAdapter().getItemCount() == 2);

        // newest first: g0002, g0001; "no" for the first, "yes" for the second
        longPressAndAnswer(history, 0, R.id.dialog_layout_no);
        // The first dialog was answered no before this one opens; if answers crossed between
        // dialogs, the wrong row or neither would go.
        longPressAndAnswer(history, 1, R.id.dialog_layout_yes);
        waitUntil("one left", () -> history.getAdapter().getItemCount() == 1);
        // settle after the count drops gives a misrouted delete time to show before the rows are
        // checked.
        settle();
        assertNotNull(VideoPlayTest.history("g0002"));
        assertNull(VideoPlayTest.history("g0001"));
    }
}
