/*
 * Shows a two-column grid of categories built by VideoListViewModel from a list of videos passed
 * in the launching Intent under "videos". Tapping a grid item asks the view model to load that
 * item's mid. When the view model emits a clicked list through didClickVideo, VideoPlayActivity is
 * opened with that list and its first item's guid.
 */
package com.ezen.cntv.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.cntv.R;
import com.ezen.cntv.adapter.VideoTypeAdapter;
import com.ezen.cntv.model.BigTypeModel;
import com.ezen.cntv.model.VideoListItemModel;
import com.ezen.cntv.viewmodel.VideoListViewModel;

import java.util.ArrayList;
import java.util.List;

public class VideoTypeActivity extends BaseActivity {
    private VideoListViewModel viewModel;
    private RecyclerView listView;
    private VideoTypeAdapter homeAdapter;
    private SwipeRefreshLayout swipeRefresh;
    private List<BigTypeModel> albumList = new ArrayList<>();
    private List<VideoListItemModel> videos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_type);

        Bundle extras = getIntent().getExtras();
        if(extras != null && extras.containsKey("videos")){
            videos = (List<VideoListItemModel>)extras.getSerializable("videos");
            // Needs viewModel to have been created by listingViewModel before this runs.
            viewModel.update(videos);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        listView = findViewById(R.id.video_type_list_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        listView.setLayoutManager(gridLayoutManager);

        swipeRefresh = findViewById(R.id.video_type_refresh);
        // Pull-to-refresh is disabled; the spinner follows only the loading LiveData.
        swipeRefresh.setEnabled(false);
    }

    @Override
    protected void listingViewModel() {
        super.listingViewModel();
        viewModel = new ViewModelProvider(this).get(VideoListViewModel.class);
        homeAdapter = new VideoTypeAdapter(R.layout.video_type_item, albumList, this);
        homeAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        listView.setAdapter(homeAdapter);

        viewModel.getListData().observe(this, it -> {
            homeAdapter.setNewData(it);
            listView.scrollToPosition(0);
        });
        viewModel.getLoadingModel().observe(this, loading -> {
            this.swipeRefresh.setRefreshing(loading);
        });
        homeAdapter.setOnItemChildClickListener((adapter,view,pos)->{
            // Reads the position from the view model's current list, which must hold at least pos
            // + 1 entries.
            viewModel.loadMid(viewModel.getListData().getValue().get(pos).getMid());
        });
        viewModel.didClickVideo.observe(this, it-> {
            Bundle bundle = new Bundle();
            // Expects a non-empty list; the first entry becomes the video to play. No "cyrillic"
            // extra is set, so VideoPlayActivity falls back to false and uses its horizontal
            // layout.
            bundle.putString("videoId", it.get(0).getApp_guid());
            // The cast requires the emitted list to be an ArrayList so that it can be stored as
            // Serializable.
            bundle.putSerializable("videos", (ArrayList)it);
            gotoActivity(this, VideoPlayActivity.class, bundle);
        });
    }
}
