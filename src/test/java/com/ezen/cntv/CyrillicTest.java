/*
 * Covers the Cyrillic tab end to end: the tab's lists, a list's detail grid, and a tile that opens
 * the player with the cyrillic flag. Each step catches the intent the app started and builds the
 * next activity from it, waiting on adapter counts because the lists fill only after their
 * requests answer. The failed-load test starts the detail grid on a URL the server has no page for
 * and waits for the custom toast with the app's err string.
 */
package com.ezen.cntv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ezen.cntv.activity.CyrillicHomeDetailActivity;
import com.ezen.cntv.activity.MainActivity;
import com.ezen.cntv.activity.VideoPlayActivity;
import com.ezen.cntv.model.ScrollModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The Cyrillic tab, a list's detail grid, a tile played in Cyrillic mode; a failed load's message. */
public class CyrillicTest extends AppTest {

    @Test
    public void tabToDetailGridToPlayer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cyrillic_layout).performClick();
        RecyclerView lists = main.findViewById(R.id.recycler_view);
        // Three lists come from the server; the wait also lets item below find a filled adapter.
        waitUntil("the lists", () -> lists.getAdapter().getItemCount() == 3);
        item(lists, 0).findViewById(R.id.image_view).performClick();
        Intent detail = nextStarted();
        assertEquals(CyrillicHomeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://mongol.cctv.com/cyrillic/c1.json", detail.getStringExtra("url"));

        CyrillicHomeDetailActivity grid = Robolectric.buildActivity(CyrillicHomeDetailActivity.class, detail).setup().get();
        RecyclerView tiles = grid.findViewById(R.id.album_grid_list_view);
        waitUntil("the tiles", () -> tiles.getAdapter().getItemCount() == 4);
        // The title is read before the click so it can be compared with the entry sent in the
        // videos extra.
        TextView title = (TextView) item(tiles, 1).findViewById(R.id.title_label);
        item(tiles, 1).performClick();

        Intent play = nextStarted();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("g0402", play.getStringExtra("videoId"));
        // The default false means a missing extra also fails this check.
        assertTrue(play.getBooleanExtra("cyrillic", false));
        List<ScrollModel> videos = (List<ScrollModel>) play.getSerializableExtra("videos");
        assertEquals(4, videos.size());
        // Tile 1's shown title equals entry 1 of the list passed to the player, so grid and list
        // keep one order.
        assertEquals(videos.get(1).getApp_title(), title.getText().toString());
    }

    @Test
    public void failedLoadShowsTheMessage() {
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), CyrillicHomeDetailActivity.class)
                .putExtra("url", "http://mongol.cctv.com/cyrillic/none.json");
        Robolectric.buildActivity(CyrillicHomeDetailActivity.class, unknown).setup();
        String message = RuntimeEnvironment.getApplication().getString(R.string.err);
        // showedCustomToast matches both the text and the toast_text view of the app's custom
        // toast layout.
        waitUntil("the message", () -> ShadowToast.showedCustomToast(message, R.id.toast_text));
    }
}
