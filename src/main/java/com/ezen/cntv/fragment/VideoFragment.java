/*
 * Two-column grid of video categories taken from VideoListViewModel. update() runs once the
 * observers exist, and again on every pull-to-refresh. The ViewModel's loading LiveData drives the
 * refresh spinner. Tapping a category opens VideoTypeActivity with that category's getMl list.
 */
package com.ezen.cntv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.cntv.R;
import com.ezen.cntv.activity.BaseActivity;
import com.ezen.cntv.activity.VideoTypeActivity;
import com.ezen.cntv.adapter.BigTypeAdapter;
import com.ezen.cntv.model.BigTypeModel;
import com.ezen.cntv.viewmodel.VideoListViewModel;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends Fragment {

    private RecyclerView listView;
    private BigTypeAdapter homeAdapter;
    /**
     * Backing list for homeAdapter, cleared and refilled in place by the observer.
     */
    private List<BigTypeModel> albumList = new ArrayList<>();

    private VideoListViewModel viewModel;

    private SwipeRefreshLayout swipeRefresh;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.video_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);

        listingViewModel();

        // Initial load, requested after the observers are registered.
        viewModel.update();
    }

    private void initView(View view) {
        listView = view.findViewById(R.id.album_grid_list_view);
        // Two columns; categories fill the grid row by row downward.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(layoutManager);

        swipeRefresh = view.findViewById(R.id.album_grid_refresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // viewModel is assigned later, in listingViewModel, but this callback only runs
                // after a user swipe, by which point it is set.
                viewModel.update();
            }
        });

    }

    private void listingViewModel() {

        viewModel = new ViewModelProvider(this).get(VideoListViewModel.class);
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();

        (homeAdapter = new BigTypeAdapter(R.layout.album_grid_item, albumList, getContext()))
        .openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        listView.setAdapter(homeAdapter);

        viewModel.getTypeListData().observe(lifecycleOwner, bigTypeModels -> {
            albumList.clear();
            albumList.addAll(bigTypeModels);
            homeAdapter.notifyDataSetChanged();
            // After a reload the grid jumps back to its first category.
            listView.scrollToPosition(0);
        });

        viewModel.getLoadingModel().observe(lifecycleOwner, isVisible -> {
            // Shows the spinner while loading, whether the load came from a swipe or from
            // onViewCreated.
            if (isVisible) {
                swipeRefresh.setRefreshing(true);
            } else {
                swipeRefresh.setRefreshing(false);
            }

        });

        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Reads the category at this position from the ViewModel's current value, which
                // albumList mirrors, and passes its getMl list as an ArrayList under "videos".
                bundle.putSerializable("videos", (ArrayList) viewModel.getTypeListData().getValue().get(position).getMl());
                BaseActivity.gotoActivity(getActivity(), VideoTypeActivity.class, bundle);
            }
        });
    }


}
