/*
 * Builds its layout through view binding, which makes BaseActivity run initViews, and initViews
 * opens the first tab. Tab fragments are looked up by the tags tab0 to tab3. A tab's fragment is
 * added the first time that tab is chosen, and after that it is only shown or hidden, in one
 * commitNow transaction per click.
 */
package com.ezen.cntv.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ezen.cntv.R;
import com.ezen.cntv.databinding.ActivityMainBinding;
import com.ezen.cntv.fragment.CyrillicHomeFragment;
import com.ezen.cntv.fragment.MainFragment;
import com.ezen.cntv.fragment.MeFragment;
import com.ezen.cntv.fragment.VideoFragment;

/**
 * The launcher: four tabs (home, categories, me, Cyrillic) over R.id.content. A tab's fragment is
 * made once and then shown / hidden, since MainFragment and MeFragment add to their views each
 * time a view is made.
 */
public class MainActivity extends BaseActivity {

    private ActivityMainBinding binding;
    private ImageView[] tabImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        // setContentView triggers initViews, so binding must be assigned before this call.
        setContentView(binding.getRoot());
    }

    @Override
    protected void initViews() {
        super.initViews();
        tabImages = new ImageView[]{binding.firstImage, binding.secondImage, binding.thirdImage, binding.cyrillicImage};
        binding.firstLayout.setOnClickListener(v -> showTab(0));
        binding.secondLayout.setOnClickListener(v -> showTab(1));
        binding.thirdLayout.setOnClickListener(v -> showTab(2));
        binding.cyrillicLayout.setOnClickListener(v -> showTab(3));
        showTab(0);
    }

    private void showTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Walks all four tabs: marks the chosen icon selected, adds or shows the chosen fragment,
        // and hides any other fragment that exists. Tabs never opened stay absent.
        for (int i = 0; i < tabImages.length; i++) {
            tabImages[i].setSelected(i == index);
            // Tags let fragments restored after the activity is recreated be found again instead
            // of added twice.
            Fragment fragment = fm.findFragmentByTag("tab" + i);
            if (i == index && fragment == null) {
                ft.add(R.id.content, newTab(i), "tab" + i);
            } else if (i == index) {
                ft.show(fragment);
            } else if (fragment != null) {
                ft.hide(fragment);
            }
        }
        // commitNow applies the change at once, so the next findFragmentByTag sees a tab that was
        // just added.
        ft.commitNow();
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new MainFragment();
            case 1:
                return new VideoFragment();
            case 2:
                return new MeFragment();
            default:
                return new CyrillicHomeFragment();
        }
    }
}
