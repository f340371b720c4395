/*
 * Starts the app as the launcher does, getting the launcher activity from the package manager
 * instead of naming it, then clicks each of the four tabs twice. After each click exactly one
 * visible fragment must be of that tab's class, and only that tab's image is selected. On the
 * second round the same fragment instances come back, so tabs are kept and not rebuilt, and four
 * fragments exist at the end.
 */
package com.ezen.cntv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ezen.cntv.fragment.CyrillicHomeFragment;
import com.ezen.cntv.fragment.MainFragment;
import com.ezen.cntv.fragment.MeFragment;
import com.ezen.cntv.fragment.VideoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The launcher opens the main screen; each tab shows its fragment and marks its image. */
public class StartTest extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherShowsFourTabs() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the launch intent, so the test follows whatever activity the
        // manifest marks as launcher.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        FragmentActivity main = (FragmentActivity) Robolectric.buildActivity(launcher, launch).setup().get();

        int[] tabs = {R.id.first_layout, R.id.second_layout, R.id.third_layout, R.id.cyrillic_layout};
        int[] images = {R.id.first_image, R.id.second_image, R.id.third_image, R.id.cyrillic_image};
        Class<?>[] fragments = {MainFragment.class, VideoFragment.class, MeFragment.class, CyrillicHomeFragment.class};
        List<Fragment> seen = new ArrayList<>();
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < tabs.length; i++) {
                main.findViewById(tabs[i]).performClick();
                // idle runs pending main-looper work so the fragment transaction has run before
                // visibility is checked.
                shadowOf(Looper.getMainLooper()).idle();
                List<Fragment> shown = new ArrayList<>();
                for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                    if (f.isVisible()) shown.add(f);
                }
                assertEquals(1, shown.size());
                assertTrue(fragments[i].isInstance(shown.get(0)));
                assertEquals(View.VISIBLE, shown.get(0).getView().getVisibility());
                for (int j = 0; j < images.length; j++) {
                    // Selected only where j equals i: for the third tab, images 0, 1 and 3 must be
                    // unselected.
                    assertEquals(i == j, main.findViewById(images[j]).isSelected());
                }
                // the second round finds the fragments of the first, kept
                if (round == 0) seen.add(shown.get(0));
                else assertTrue(seen.get(i) == shown.get(0));
            }
        }
        // Four fragments after eight clicks: each tab added one and reused it.
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
        assertFalse(main.isFinishing());
    }

}
