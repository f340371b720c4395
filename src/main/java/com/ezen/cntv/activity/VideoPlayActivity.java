/*
 * Plays one video from a list handed over in the launching Intent and shows that list as a strip
 * of items to pick from. VideoPlayViewModel drives the screen: its LiveData streams supply the
 * list, the URL to play, the current item, a loading flag, the collected flag and a scroll
 * position, and the observers set up in listingViewModel turn each into view updates. Tapping a
 * list item asks the view model to load that item, which then flows back through those streams.
 * Collecting and un-collecting go through a confirmation dialog before reaching the view models.
 * Player pause, resume, release and full-screen back handling are delegated to GSYVideoManager.
 */
package com.ezen.cntv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.cntv.R;
import com.ezen.cntv.adapter.VideoPlayItemAdapter;
import com.ezen.cntv.model.ScrollModel;
import com.ezen.cntv.util.UtilKt;
import com.ezen.cntv.view.PageHudas;
import com.ezen.cntv.view.RxDialogSure;
import com.ezen.cntv.viewmodel.VideoDataViewModel;
import com.ezen.cntv.viewmodel.VideoPlayViewModel;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class VideoPlayActivity extends BaseActivity {
    private VideoPlayViewModel viewModel;
    private VideoDataViewModel dataViewModel;
    private String videoId;
    private List<ScrollModel> videoModels;
    private RecyclerView listView;
    private SwipeRefreshLayout swiper;
    private VideoPlayItemAdapter homeAdapter;
    private ScrollModel currentVideo;
    /**
     * When true, the list scrolls vertically, uses the cyrillic item layout and shows the title in
     * nameCyrillicText; otherwise the list is horizontal and nameText is used.
     */
    private boolean cyrillic = false;
    private StandardGSYVideoPlayer player;
    private PageHudas nameText;
    private TextView nameCyrillicText;
    private View collectBtn;
    /**
     * Replaced with a new dialog on each collect or un-collect tap.
     */
    private RxDialogSure collectDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Without a "videoId" extra nothing is loaded and no layout is set here.
        if(extras != null && extras.containsKey("videoId")){
            videoId = (String)extras.getSerializable("videoId");
            cyrillic = extras.getBoolean("cyrillic", false);
            videoModels = (List<ScrollModel>)extras.getSerializable("videos");
            setContentView(R.layout.activity_video_play);
            // Needs viewModel to have been created by listingViewModel before this point. The list
            // is set first so that loadCurrentVideo can look the id up in it.
            viewModel.setVideoList(videoModels);
            viewModel.loadCurrentVideo(videoId);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        player = findViewById(R.id.detail_player);
        player.getTitleTextView().setVisibility(View.GONE);
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.startWindowFullscreen(VideoPlayActivity.this,false,true);
            }
        });
        player.setAutoFullWithSize(true);

        listView = findViewById(R.id.video_player_list_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The orientation is read from cyrillic when this runs, so the flag must already hold its
        // final value.
        linearLayoutManager.setOrientation(cyrillic ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(linearLayoutManager);

        swiper = findViewById(R.id.video_play_refresh);
        // Disabled so the user cannot pull to refresh; the spinner is driven only by the loading
        // LiveData.
        swiper.setEnabled(false);

        nameText = findViewById(R.id.video_player_title);
        nameCyrillicText = findViewById(R.id.video_player_title_cyrillic);
        nameCyrillicText.setTypeface(UtilKt.sonin(this));
        collectBtn = findViewById(R.id.video_collect);

        collectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps until a current video with a non-empty guid has arrived from
                // getPlayData. The button's selected state, set by the isCollect observer, decides
                // whether this tap adds or removes.
                if(currentVideo == null || currentVideo.getApp_guid() == null || currentVideo.getApp_guid().equalsIgnoreCase("")) return;
                if(collectBtn.isSelected()) {
                    removeCollectVideo(currentVideo);
                }else{
                    collectVideo(currentVideo);
                }
            }
        });

        findViewById(R.id.video_share).setOnClickListener(view -> {
            // Sharing needs a non-empty URL on the current item; otherwise the tap does nothing.
            if(currentVideo == null || currentVideo.getApp_url() == null || currentVideo.getApp_url().equalsIgnoreCase("")) return;
            sharing(currentVideo.getApp_url());
        });
    }

    @Override
    protected void listingViewModel() {
        super.listingViewModel();
        viewModel = new ViewModelProvider(this).get(VideoPlayViewModel.class);
        dataViewModel = new ViewModelProvider(this).get(VideoDataViewModel.class);
        // The layout is chosen by cyrillic at construction time, so a later change to the flag
        // does not switch item layouts.
        homeAdapter = new VideoPlayItemAdapter(cyrillic ? R.layout.video_play_cyrillic_item : R.layout.video_play_item, videoModels, this);
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
                List<ScrollModel> array = viewModel.getListData().getValue();
                // Checks against the view model's current list, not the adapter's list. For
                // example, with 3 items a position of 3 returns without loading.
                if(array == null || array.size() <= pos) return;
                viewModel.loadCurrentVideo(array.get(pos).getApp_guid());
            }
        });
        homeAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        listView.setAdapter(homeAdapter);
        viewModel.getListData().observe(this,videoModels -> {
            this.videoModels = videoModels;
            this.homeAdapter.setNewData(videoModels);
            // Each new list goes back to the first item; the play-number observer below can then
            // move it elsewhere.
            listView.scrollToPosition(0);
        });
        viewModel.getUrlData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String url) {
                // Empty or null URLs are skipped so the player is never set up without a source.
                if(url != null && !url.contentEquals("")){
                    playVideo(url);
                }
            }
        });

        viewModel.getPlayData().observe(this, new Observer<ScrollModel>() {
            @Override
            public void onChanged(ScrollModel vm) {
                if(vm == null || vm.getApp_guid() == null || vm.getApp_guid().equalsIgnoreCase("")) return;
                currentVideo = vm;
                // The adapter gets the playing guid, and notifyDataSetChanged rebinds every row so
                // each one sees it.
                homeAdapter.setPlayGuidId(vm.getApp_guid());
                homeAdapter.notifyDataSetChanged();
                // Only one title view is visible at a time; the other is hidden so an old title
                // cannot stay on screen.
                if(cyrillic){
                    nameCyrillicText.setText(vm.getApp_title());
                    nameCyrillicText.setVisibility(View.VISIBLE);
                    nameText.setVisibility(View.GONE);
                }else {
                    nameText.setText(vm.getApp_title());
                    nameText.setVisibility(View.VISIBLE);
                    nameCyrillicText.setVisibility(View.GONE);
                }
                // Asks the view model for this guid's collected state; the answer comes back
                // through getIsCollect.
                updateCollectBtnStatus(vm.getApp_guid());
            }
        });

        viewModel.getLoadingModel().observe(this, loading -> {
            if(loading){
                swiper.setRefreshing(true);
            }else{
                swiper.setRefreshing(false);
            }
        });

        viewModel.getIsCollect().observe(this, collected -> {
            if(collected){
                collectBtn.setSelected(true);
            }else{
                collectBtn.setSelected(false);
            }
        });

        viewModel.getPlayNumData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Position 0 is skipped because the list observer already scrolls there. For
                // example, a value of 5 brings item 5 into view.
                if(integer != null && integer != 0){
                    listView.scrollToPosition(integer);
                }
            }
        });
    }

    private void playVideo(String url){
        // Caching is on (second argument true), and the title is empty because the title view is
        // hidden in initViews.
        player.setUp(url, true, "");
        player.startPlayLogic();
    }

    private void collectVideo(ScrollModel vm) {
        collectDialog = new RxDialogSure(this);
        collectDialog.setTitle(getApplication().getString(R.string.sure_collect_video));
        collectDialog.show();
        collectDialog.getObservable().subscribe(new io.reactivex.Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                // The item is stored with the URL currently held by getUrlData, which is the one
                // being played.
                viewModel.addCollect(vm, viewModel.getUrlData().getValue());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void removeCollectVideo(ScrollModel vm) {
        collectDialog = new RxDialogSure(this);
        collectDialog.setTitle(getApplication().getString(R.string.remove_collect_video));
        collectDialog.show();
        collectDialog.getObservable().subscribe(new io.reactivex.Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                dataViewModel.removeCollect(vm.getApp_guid());
                // Re-queries the collected state so the button is deselected once the removal is
                // seen by the view model.
                updateCollectBtnStatus(vm.getApp_guid());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void updateCollectBtnStatus(String guid) {
        viewModel.isCollect(guid);
    }

    private void sharing(String sharingUrl){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, sharingUrl);
        intent.setType("text/plain");
        // Opens a system chooser for any app that takes plain text, with the URL as the shared
        // text.
        startActivity(Intent.createChooser(intent, "share"));
    }

    @Override
    public void onBackPressed() {
        // If the player is in window full screen, back only leaves full screen and the activity
        // stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarded so that playback pauses and resumes with the activity.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees every GSY player when the screen is destroyed.
        GSYVideoManager.releaseAllVideos();
    }
}
