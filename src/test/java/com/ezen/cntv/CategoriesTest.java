/*
 * Walks the categories path: the main screen's second tab, a category tile, the category's grid
 * and a tile in it, checking the intent each click starts. openCategory builds MainActivity,
 * clicks a category and builds VideoTypeActivity from the caught intent, since Robolectric records
 * started activities instead of launching them. One test follows a tile to the player and its
 * extras; the other reads the grid's view model to find the entry with mid 399 and checks that no
 * player opens.
 */
package com.ezen.cntv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ezen.cntv.activity.MainActivity;
import com.ezen.cntv.activity.VideoPlayActivity;
import com.ezen.cntv.activity.VideoTypeActivity;
import com.ezen.cntv.model.ScrollModel;
import com.ezen.cntv.model.VideoListItemModel;
import com.ezen.cntv.viewmodel.VideoListViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** The categories tab, a category's grid, a tile's list in the player. */
public class CategoriesTest extends AppTest {

    /** The second tab, its first category opened: the category's grid. */
    private static VideoTypeActivity openCategory(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.second_layout).performClick();
        RecyclerView categories = main.findViewById(R.id.album_grid_list_view);
        // item scrolls to the position and waits for its view holder, so the click lands on a
        // bound view.
        item(categories, position).findViewById(R.id.album_grid_bg).performClick();
        Intent type = nextStarted();
        assertEquals(VideoTypeActivity.class.getName(), type.getComponent().getClassName());
        return Robolectric.buildActivity(VideoTypeActivity.class, type).setup().get();
    }

    @Test
    public void categoryTileOpensThePlayerOnItsList() {
        VideoTypeActivity grid = openCategory(0);
        RecyclerView tiles = grid.findViewById(R.id.video_type_list_view);
        assertEquals("List 101", ((TextView) item(tiles, 0).findViewById(R.id.video_type_txt)).getText().toString());
        assertEquals(3, tiles.getAdapter().getItemCount());

        item(tiles, 1).findViewById(R.id.video_type_bg).performClick();
        // The intent is polled inside the wait: a null next intent just keeps waiting, and the
        // assertions run once it arrives.
        waitUntil("the player", () -> {
            Intent play = nextStarted();
            if (play == null) return false;
            assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
            // Tile 1 opens g0104, and the list sent with it holds three entries ending at g0106.
            assertEquals("g0104", play.getStringExtra("videoId"));
            List<ScrollModel> videos = (List<ScrollModel>) play.getSerializableExtra("videos");
            assertEquals(3, videos.size());
            assertEquals("g0106", videos.get(2).getApp_guid());
            return true;
        });
    }

    @Test
    public void unknownMidOpensNoPlayer() {
        VideoTypeActivity grid = openCategory(2);
        RecyclerView tiles = grid.findViewById(R.id.video_type_list_view);
        VideoListViewModel viewModel = new ViewModelProvider(grid).get(VideoListViewModel.class);
        List<VideoListItemModel> items = viewModel.getListData().getValue();
        // The last grid entry is the one with mid 399, whose click should fail to load.
        int unknown = items.size() - 1;
        assertEquals(Long.valueOf(399), items.get(unknown).getMid());

        item(tiles, unknown).findViewById(R.id.video_type_bg).performClick();
        // Loading false marks the load as ended; settle then gives a late start time to happen
        // before nextStarted is checked for null.
        waitUntil("the failed load", () -> Boolean.FALSE.equals(viewModel.getLoadingModel().getValue()));
        settle();
        assertNull(nextStarted());
    }
}
