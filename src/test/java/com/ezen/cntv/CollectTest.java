/*
 * Drives the player's collect button against the Room collection table. player opens
 * VideoPlayActivity from the home tile intent and waits for a video path. answer clicks the button
 * and then a button in the latest dialog, since each press asks for confirmation first. The table
 * is read through onIo because Room refuses main-thread queries. The tests check that a no answer
 * changes nothing and that collecting past the limit drops the oldest row.
 */
package com.ezen.cntv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.ezen.cntv.activity.VideoPlayActivity;
import com.ezen.cntv.data.database.CollectDao;
import com.ezen.cntv.data.database.CollectDataBase;
import com.ezen.cntv.model.CollectVideoDataModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Collect and uncollect from the player, after the confirm dialog. */
public class CollectTest extends AppTest {

    private static CollectDao collection() {
        return CollectDataBase.getInstance(RuntimeEnvironment.getApplication()).collectDao();
    }

    private static VideoPlayActivity player() {
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, VideoPlayTest.homeTile()).setup().get();
        waitUntil("the video", () -> VideoPlayTest.playing(activity) != null);
        return activity;
    }

    private static void answer(View collect, int button) {
        collect.performClick();
        // The latest dialog is the one this click just opened; the button id picks yes or no.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void collectThenUncollect() throws Exception {
        View collect = player().findViewById(R.id.video_collect);
        answer(collect, R.id.dialog_layout_yes);
        waitUntil("collected", collect::isSelected);
        // g0002 is the video the home tile opens, stored under its guid.
        assertNotNull(onIo(() -> collection().getVideo("g0002")));

        answer(collect, R.id.dialog_layout_no);
        // No change is expected after no, so there is nothing to wait for: settle runs the looper
        // a while and the row must still be there.
        settle();
        assertNotNull(onIo(() -> collection().getVideo("g0002")));

        // Yes on a selected button removes the row.
        answer(collect, R.id.dialog_layout_yes);
        waitUntil("not collected", () -> !collect.isSelected());
        assertNull(onIo(() -> collection().getVideo("g0002")));
    }

    @Test
    public void collectingKeepsTheCollectionToItsLimit() throws Exception {
        onIo(() -> {
            // Seeds 199 rows with times 1 to 199, so old0 has the smallest time and old1 the next.
            for (int i = 0; i < 199; i++) {
                CollectVideoDataModel old = new CollectVideoDataModel();
                old.setVideourl("old" + i);
                old.setTime(i + 1);
                collection().insert(old);
            }
            return null;
        });
        View collect = player().findViewById(R.id.video_collect);
        answer(collect, R.id.dialog_layout_yes);
        waitUntil("collected", collect::isSelected);
        // 200 rows: the oldest goes
        assertNull(onIo(() -> collection().getVideo("old0")));
        assertNotNull(onIo(() -> collection().getVideo("old1")));
        assertNotNull(onIo(() -> collection().getVideo("g0002")));
    }
}
