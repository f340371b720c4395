/*
 * Empty Fragment subclass that MainFragment extends; it declares no members of its own.
 */
package com.ezen.cntv.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ezen.cntv.R;
import com.ezen.cntv.activity.BaseActivity;
import com.ezen.cntv.activity.CNLivePlayerActivity;
import com.ezen.cntv.activity.VideoPlayActivity;
import com.ezen.cntv.activity.WebActivity;
import com.ezen.cntv.adapter.HomeScroolAdapter;
import com.ezen.cntv.model.ScrollModel;
import cn.ixtato.player.util.Utils;
import com.ezen.cntv.view.AutoScrollViewPager;
import com.ezen.cntv.view.HomeLiveView;
import com.ezen.cntv.view.HomeVideoView;
import com.ezen.cntv.viewmodel.HomeViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen fragment. It sizes a carousel to 16:9 of the screen width minus 30dp, then observes
 * HomeViewModel's LiveData to fill it. It also stacks live rows and two-per-row video rows into a
 * vertical container. Views are looked up first, observers are registered next, and loading is
 * triggered last. Taps open WebActivity, CNLivePlayerActivity or VideoPlayActivity, and the
 * blackData flag turns the whole window grayscale.
 */
public class MainFragment extends BaseFragment {


    /**
     * Carousel whose height initView derives from the screen width, and whose adapter
     * buildScrollList sets on every scroll-list emission.
     */
    private AutoScrollViewPager viewFlow;
    /**
     * Vertical container into which buildLiveList and buildVideoList add their row views.
     */
    private LinearLayout mainActivity;
    private SwipeRefreshLayout swiper;

    /**
     * Backing list handed to scroolAdapter; it is cleared and refilled in place so the adapter
     * sees new items without being recreated.
     */
    private List<ScrollModel> adList = new ArrayList<>();
    private HomeViewModel viewModel;
    private HomeScroolAdapter scroolAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be found before listingViewModel, because its observer callbacks write into
        // viewFlow and mainActivity.
        initView(view);

        listingViewModel();
        // Loading is requested only after every observer is registered; HomeViewModel decides what
        // the false argument means.
        viewModel.upd(false);
    }

    private void initView(View view) {
        mainActivity = view.findViewById(R.id.fg1_main_activity);

        viewFlow = view.findViewById(R.id.net_main_viewFlow);

        // Multiplying before dividing keeps precision: on a 1080px screen at density 3, 30dp is
        // 90px, so sw = 990 and offh = 990*9/16 = 556 after integer truncation.
        int sw = Utils.screenWidth(requireActivity()) - Utils.dip2px(requireActivity(), 30.0F);
        int offh = sw * 9 / 16;
        // The height is written onto the carousel's existing params object, with no new params
        // created.
        ViewGroup.LayoutParams lp = viewFlow.getLayoutParams();
        lp.height = offh;

        swiper = view.findViewById(R.id.home_refresh);
        // Pull-to-refresh is switched off entirely, and it does not take part in nested scrolling.
        swiper.setNestedScrollingEnabled(false);
        swiper.setEnabled(false);
    }

    private void listingViewModel() {
        // Scoped to this fragment, so the same HomeViewModel instance survives configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        // Observers tied to the view lifecycle stop when the view is destroyed, so callbacks never
        // touch views from an earlier onCreateView.
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();

        // LiveData does not dispatch until the view lifecycle is started, so scroolAdapter,
        // created further down, exists before buildScrollList runs.
        viewModel.getScrollList().observe(lifecycleOwner, it -> {
            adList.clear();
            adList.addAll(it);

            buildScrollList();
        });

        // A null emission is ignored; otherwise the items are copied into a fresh list before the
        // rows are built.
        viewModel.getLiveData().observe(lifecycleOwner, it -> {
            if ( it == null) return;
            List<ScrollModel> ds = new ArrayList<>();
            ds.addAll(it);
            buildLiveList(ds);
        });

        viewModel.getVideoListData().observe(lifecycleOwner, it -> {
            buildVideoList(it);
        });

        // The adapter wraps adList itself, so later clear/addAll calls on adList change what it
        // shows.
        scroolAdapter = new HomeScroolAdapter(getContext(), adList);
        scroolAdapter.setOnClickListener(position -> {
            // The position indexes the ViewModel's current scroll list, which adList mirrors after
            // each emission.
            String url = viewModel.getScrollList().getValue().get(position).getApp_url();

            Bundle bundle = new Bundle();
            // WebActivity receives the link under the key "url".
            bundle.putSerializable("url", url);
            BaseActivity.gotoActivity(getActivity(), WebActivity.class, bundle);

        });

        // When the flag is true, a saturation-0 color matrix is painted through a hardware layer
        // on the decor view, so everything in the window renders in gray; a false value leaves the
        // window as it is.
        viewModel.blackData.observe(lifecycleOwner, it -> {
            if (it) {
                Paint paint = new Paint();
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(0);
                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
                paint.setColorFilter(colorMatrixColorFilter);
                requireActivity().getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
            }
        });
    }

    /**
     * Runs on every scroll-list emission: it re-attaches the adapter in infinite-loop mode, sets a
     * 3000 ms auto-scroll interval and restarts scrolling.
     */
    private void buildScrollList() {

        // setInfiniteLoop returns the adapter, which lets the call be passed straight to
        // setAdapter.
        viewFlow.setAdapter(scroolAdapter.setInfiniteLoop(true));
        viewFlow.setInterval(3000);
        viewFlow.startAutoScroll();
        scroolAdapter.notifyDataSetChanged();
    }

    private void buildLiveList(List<ScrollModel> ds) {
        // Each emission replaces the rows of the one before (the cached page, then the network's):
        // the live rows are built first, then the video rows are appended.
        mainActivity.removeAllViews();
        for (int i = 0; i < ds.size(); i++) {
            // One HomeLiveView per item; its view is attached before setDate fills it.
            HomeLiveView liveView = new HomeLiveView(getActivity());
            mainActivity.addView(liveView.getConvertView());
            liveView.setDate(ds.get(i));

            // Margin
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) liveView.getConvertView().getLayoutParams();
            lp.bottomMargin = Utils.dip2px(getActivity(), 10.0F);

            // The clicked model is not passed on; the live player is started with no extras.
            liveView.setOnClickHomeView(model -> {
                Intent intent = new Intent(getActivity(), CNLivePlayerActivity.class);
                startActivity(intent);
            });
        }
    }

    /**
     * Pairs the videos two per row and appends each row after whatever the container already
     * holds.
     */
    private void buildVideoList(List<ScrollModel> videos) {
        int size = videos.size();
        // Ceiling of size/2: 5 videos give 2 + 1 = 3 rows, and an empty list gives 0 rows.
        int row = (size / 2) + (size % 2);
        for (int i = 0; i < row; i++) {
            HomeVideoView videoView = new HomeVideoView(getActivity());
            mainActivity.addView(videoView.getConvertView());

            // Height
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) videoView.getConvertView().getLayoutParams();
            // getVideoHeight returns dp, which are converted to px here; the params are reassigned
            // afterwards so the new height and margin take effect.
            lp.height = Utils.dip2px(getContext(), getVideoHeight().intValue());
            lp.bottomMargin = Utils.dip2px(getActivity(), 10.0F);
            videoView.getConvertView().setLayoutParams(lp);

            // Row i shows items 2i and 2i+1; with 5 videos, row 2 gets p1 = 4 and p2 = 5, which is
            // out of range, so its second slot is cleared with null.
            int p1 = i*2;
            int p2 = p1 + 1;
            videoView.setData1(videos.get(p1));
            if (p2 < size) {
                videoView.setData2(videos.get(p2));
            } else {
                videoView.setData2(null);
            }
            // Every row shares the single listener field below.
            videoView.setOnClickHome(iOnClickHomeView);
        }
    }

    /**
     * Works in dp: the pixel width is converted, 30 and 10 are subtracted, and the result is
     * scaled by 9/32 (half of the remainder at 9/16). For a 360dp screen this gives (360 - 40) /
     * 32 * 9 = 90.
     */
    private Integer getVideoHeight() {
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int screenWidth  = dm.widthPixels;

        int ws = Utils.px2dip(getContext(), screenWidth);
        int h = (int) ((ws - 30 - 10) / 32.0 * 9);
        return h;
    }

    /**
     * Passes the clicked item's guid together with the whole current video list; the cast requires
     * the LiveData value to be an ArrayList.
     */
    private HomeVideoView.IOnClickHomeView iOnClickHomeView = new HomeVideoView.IOnClickHomeView() {
        @Override
        public void onClick(ScrollModel dataModel) {
            Bundle bundle = new Bundle();
            bundle.putString("videoId", dataModel.getApp_guid());
            bundle.putSerializable("videos", (ArrayList<ScrollModel>) viewModel.getVideoListData().getValue());
            BaseActivity.gotoActivity(getActivity(), VideoPlayActivity.class, bundle);
        }
    };

}
