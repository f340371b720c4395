/*
 * Checks the home tab: rows built from the server's home page, the auto-scrolling banner and its
 * web page, grey mode driven by the server's black flag, and the screen when nothing answers. Rows
 * are children of one LinearLayout, so tests count children and reach the first video row at index
 * 2, after the two live rows. The banner step is seen by moving the main looper's clock by 3.1 s.
 * Tests that change StandInServer's state restore it in a finally block, so later tests see a
 * running server with black unset.
 */
package com.ezen.cntv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.ezen.cntv.activity.MainActivity;
import com.ezen.cntv.activity.VideoPlayActivity;
import com.ezen.cntv.activity.WebActivity;
import com.ezen.cntv.fragment.MainFragment;
import com.ezen.cntv.model.ScrollModel;
import com.ezen.cntv.view.AutoScrollViewPager;
import com.ezen.cntv.viewmodel.HomeViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import standin.StandInServer;

/** The home tab from appindex1.json; the banner's web page; grey mode. */
public class HomeTest extends AppTest {

    // home.json: 2 live rows, then 6 videos two a row
    private static final int ROWS = 2 + 3;

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static LinearLayout rows(MainActivity main) {
        return main.findViewById(R.id.fg1_main_activity);
    }

    @Test
    public void homeShowsBannerLiveRowsAndVideos() {
        MainActivity main = start();
        // Rows arrive after the page loads, so their count is waited for before any row is read.
        waitUntil("the rows", () -> rows(main).getChildCount() == ROWS);
        View firstVideoRow = rows(main).getChildAt(2);
        assertEquals("Video 1", ((TextView) firstVideoRow.findViewById(R.id.home_video_text_1)).getText().toString());
        assertEquals("Video 2", ((TextView) firstVideoRow.findViewById(R.id.home_video_text_2)).getText().toString());

        AutoScrollViewPager banner = main.findViewById(R.id.net_main_viewFlow);
        assertEquals(0, banner.getCurrentItem());
        // Moves the looper clock 3.1 s without real waiting; the assertion after it expects the
        // banner to have stepped one page in that time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(1, banner.getCurrentItem());

        firstVideoRow.findViewById(R.id.home_video_img_1).performClick();
        Intent play = nextStarted();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The first tile of the first video row is g0002, and the intent carries all six videos as
        // the play list.
        assertEquals("g0002", play.getStringExtra("videoId"));
        assertEquals(6, ((List<ScrollModel>) play.getSerializableExtra("videos")).size());
    }

    @Test
    public void cachedPageThenNetworkShowRowsOnce() {
        MainActivity first = start();
        waitUntil("the rows", () -> rows(first).getChildCount() == ROWS);
        // the page is cached now: a second start gets it twice, from the cache and from the network
        MainActivity second = start();
        waitUntil("the rows", () -> rows(second).getChildCount() == ROWS);
        // settle gives the second copy of the page time to arrive; showing it twice would add
        // rows, which the count below would catch.
        settle();
        assertEquals(ROWS, rows(second).getChildCount());
    }

    @Test
    public void bannerOpensItsWebPage() {
        MainActivity main = start();
        AutoScrollViewPager banner = main.findViewById(R.id.net_main_viewFlow);
        // The banner adds its pages after the load, so its children are waited for before the
        // click.
        waitUntil("the banner", () -> banner.getChildCount() > 0);
        banner.getChildAt(0).findViewById(R.id.home_scroll_item_img).performClick();

        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://mongol.cctv.com/banner/1.html", web.getStringExtra("url"));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        // getLastLoadedUrl shows the WebView was told to load the passed URL, not only handed it
        // as an extra.
        assertEquals("http://mongol.cctv.com/banner/1.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void blackTurnsTheScreenGreyAndAtTheNextStart() {
        // Set before the app starts so the first response already carries the flag; finally resets
        // it to null.
        StandInServer.setBlack("1");
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
            MainActivity first = controller.get();
            // After create alone the decor view has no layer yet; grey comes only once the
            // activity is started.
            assertEquals(View.LAYER_TYPE_NONE, first.getWindow().getDecorView().getLayerType());
            controller.start().resume().visible();
            // Grey mode shows as a hardware layer on the decor view.
            waitUntil("grey", () -> first.getWindow().getDecorView().getLayerType() == View.LAYER_TYPE_HARDWARE);

            // A fresh activity, only created, is already grey: the flag from the first start is
            // kept for later starts.
            MainActivity next = Robolectric.buildActivity(MainActivity.class).create().get();
            assertEquals(View.LAYER_TYPE_HARDWARE, next.getWindow().getDecorView().getLayerType());
        } finally {
            StandInServer.setBlack(null);
        }
    }

    @Test
    public void serverThatDoesNotAnswer() {
        // Starts then stops the server so the app's requests get no answer; finally starts it
        // again for the tests after.
        StandInServer.start().stop();
        try {
            MainActivity main = start();
            MainFragment home = (MainFragment) main.getSupportFragmentManager().getFragments().get(0);
            HomeViewModel viewModel = new ViewModelProvider(home).get(HomeViewModel.class);
            // Loading false means the request ended, here without data.
            waitUntil("the failed load", () -> Boolean.FALSE.equals(viewModel.getLoadingModel().getValue()));
            settle();
            assertEquals(0, rows(main).getChildCount());
            assertNull(viewModel.getScrollList().getValue());
            // the home page loads without showFailedMsg: no message
            assertEquals(0, ShadowToast.shownToastCount());
            assertTrue(!main.isFinishing());
        } finally {
            StandInServer.start();
        }
    }
}
