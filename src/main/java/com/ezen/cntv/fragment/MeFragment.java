/*
 * Profile screen with two tabs, history and collected videos, each showing a horizontal list fed
 * from VideoDataViewModel's LiveData. Tab icons swap to their selected drawable as the tab
 * changes. A tap opens VideoPlayActivity with the clicked guid and only those list items whose
 * isContainMenkCode result matches the clicked title's. A long press shows a confirmation dialog,
 * and each confirmation asks the ViewModel to remove that guid.
 */
package com.ezen.cntv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.cntv.R;
import com.ezen.cntv.activity.BaseActivity;
import com.ezen.cntv.activity.VideoPlayActivity;
import com.ezen.cntv.adapter.HistoryAdapter;
import com.ezen.cntv.model.ScrollModel;
import com.ezen.cntv.util.UtilKt;
import com.ezen.cntv.view.RxDialogSure;
import com.ezen.cntv.viewmodel.VideoDataViewModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MeFragment extends Fragment {

    /**
     * Tab icon views in tab order: composeLayout appends one per tab, so index 0 is history and
     * index 1 is collect.
     */
    public List<ImageView> imageList = new ArrayList<>();

    private FragmentTabHost tabHost;
    /**
     * Backing lists owned by the two adapters; observers replace their contents in place.
     */
    private List<ScrollModel> historyModels = new ArrayList<>();
    private List<ScrollModel> collectModels = new ArrayList<>();
    private BaseQuickAdapter historyAdapter;
    private BaseQuickAdapter collectAdapter;

    private RecyclerView historyListView;
    private RecyclerView collectListView;
    private SwipeRefreshLayout swiper;

    /**
     * Created on first use and reused for later removals.
     */
    private RxDialogSure deleteHistoryDialog;
    private RxDialogSure deleteCollectDialog;

    private VideoDataViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.me_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tabs are built first. initView must precede listingViewModel, which attaches adapters to
        // the RecyclerViews that initView looks up.
        setTabHost(view);
        initView(view);
        listingViewModel();
    }

    private void initView(View view) {
        historyListView = view.findViewById(R.id.history_list_view);
        collectListView = view.findViewById(R.id.collect_list_view);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        // Both lists scroll sideways.
        layoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        historyListView.setLayoutManager(layoutManager1);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        layoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        collectListView.setLayoutManager(layoutManager2);

    }

    private void listingViewModel() {
        (historyAdapter = new HistoryAdapter(R.layout.history_collect_item, historyModels, getContext()))
                .openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        historyListView.setAdapter(historyAdapter);

        (collectAdapter = new HistoryAdapter(R.layout.history_collect_item, collectModels, getContext()))
                .openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        collectListView.setAdapter(collectAdapter);

        // Scoped to this fragment; observers use the view lifecycle, so they detach when the view
        // is destroyed.
        viewModel = new ViewModelProvider(this).get(VideoDataViewModel.class);
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        viewModel.getHistoryData().observe(lifecycleOwner, new Observer<List<ScrollModel>>() {
            @Override
            public void onChanged(List<ScrollModel> videoDataModels) {
                // Replaces the backing list's contents rather than the list itself, because the
                // adapter keeps a reference to this list object.
                historyModels.clear();
                historyModels.addAll(videoDataModels);
                historyAdapter.notifyDataSetChanged();
            }
        });
        viewModel.getCollectData().observe(lifecycleOwner, new Observer<List<ScrollModel>>() {
            @Override
            public void onChanged(List<ScrollModel> videoDataModels) {
                collectModels.clear();
                collectModels.addAll(videoDataModels);
                collectAdapter.notifyDataSetChanged();
            }
        });

        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the ViewModel's current value, which historyModels copies
                // after each emission.
                ScrollModel dataModel = viewModel.getHistoryData().getValue().get(position);
                // isCyrillic is true when the clicked title has no Menk code; the loop keeps only
                // items with the same isContainMenkCode result. For example, a clicked title
                // without it keeps just the other titles without it.
                boolean isCyrillic = !UtilKt.isContainMenkCode(dataModel.getApp_title());
                List<ScrollModel> list = new ArrayList<ScrollModel>();
                for (ScrollModel model : viewModel.getHistoryData().getValue()) {
                    if (UtilKt.isContainMenkCode(model.getApp_title()) ==  !isCyrillic) {
                        list.add(model);
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putString("videoId", dataModel.getApp_guid());
                // The cast is sound because list was built here as an ArrayList.
                bundle.putSerializable("videos", (ArrayList<ScrollModel>) list);
                bundle.putBoolean("cyrillic", isCyrillic);
                BaseActivity.gotoActivity(getActivity(), VideoPlayActivity.class, bundle);
            }
        });
        collectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ScrollModel dataModel = viewModel.getCollectData().getValue().get(position);
                boolean isCyrillic = !UtilKt.isContainMenkCode(dataModel.getApp_title());
                List<ScrollModel> list = new ArrayList<ScrollModel>();
                for (ScrollModel model : viewModel.getCollectData().getValue()) {
                    if (UtilKt.isContainMenkCode(model.getApp_title()) ==  !isCyrillic) {
                        list.add(model);
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putString("videoId", dataModel.getApp_guid());
                bundle.putBoolean("cyrillic", isCyrillic);
                bundle.putSerializable("videos", (ArrayList<ScrollModel>) list);
                BaseActivity.gotoActivity(getActivity(), VideoPlayActivity.class, bundle);
            }
        });

        // Returning true consumes the long press, so it does not also count as a click.
        historyAdapter.setOnItemChildLongClickListener((adapter, view, i) -> {
            ScrollModel dataModel = viewModel.getHistoryData().getValue().get(i);
            removeHistory(dataModel.getApp_guid());
            return true;
        });
        collectAdapter.setOnItemChildLongClickListener((adapter, view, i) -> {
            ScrollModel dataModel = viewModel.getCollectData().getValue().get(i);
            removeCollect(dataModel.getApp_guid());
            return true;
        });

    }

    /**
     * Each call subscribes a new Observer to the shared dialog's observable; onNext removes this
     * call's guid whatever the Boolean value, and error or completion does nothing.
     */
    private void removeHistory(String guid) {
        if (deleteHistoryDialog == null) {
            deleteHistoryDialog = new RxDialogSure(getContext());
            deleteHistoryDialog.setTitle(getActivity().getString(R.string.remove_collect_video));

        }
        deleteHistoryDialog.show();
        deleteHistoryDialog.getObservable().subscribe( new io.reactivex.Observer<Boolean>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull Boolean aBoolean) {
                viewModel.removeHistory(guid);
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow as removeHistory, but confirmed removals go to viewModel.removeCollect.
     */
    private void removeCollect(String guid) {
        if (deleteCollectDialog == null) {
            deleteCollectDialog = new RxDialogSure(getContext());
            deleteCollectDialog.setTitle(getActivity().getString(R.string.remove_collect_video));

        }
        deleteCollectDialog.show();
        deleteCollectDialog.getObservable().subscribe( new io.reactivex.Observer<Boolean>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull Boolean aBoolean) {
                viewModel.removeCollect(guid);
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void setTabHost(View view) {
        tabHost = view.findViewById(android.R.id.tabhost);
        // Tab contents are views inside this layout, given by setContent ids, not fragments, even
        // though the activity's fragment manager is passed to setup.
        tabHost.setup(getContext(), getActivity().getSupportFragmentManager(), android.R.id.tabcontent);
        TabHost.TabSpec spec;
        // A recreated view builds new icons, so the old view's icons are dropped first.
        imageList.clear();
        // composeLayout runs inside setIndicator and appends each icon, keeping imageList indexes
        // aligned with the tab order.
        spec = tabHost.newTabSpec("tab1").setIndicator(composeLayout(R.drawable.history_icon)).setContent(R.id.history);
        tabHost.addTab(spec);
        spec = tabHost.newTabSpec("tab2").setIndicator(composeLayout(R.drawable.collect_icon)).setContent(R.id.collect);
        tabHost.addTab(spec);
        // The tab listener is registered only after this, and tab 0 is already current once the
        // first tab is added, so the selected icon is set by hand here.
        tabHost.setCurrentTab(0);
        imageList.get(0).setImageDrawable(getResources().getDrawable(R.drawable.history_icon_select));
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Both icons are reset to their plain drawable, then the one whose id matches,
                // ignoring case, gets its selected drawable.
                imageList.get(0).setImageDrawable(getResources().getDrawable(R.drawable.history_icon));
                imageList.get(1).setImageDrawable(getResources().getDrawable(R.drawable.collect_icon));
                if (tabId.equalsIgnoreCase("tab1")) {
                    imageList.get(0).setImageDrawable(getResources().getDrawable(R.drawable.history_icon_select));
                } else if (tabId.equalsIgnoreCase("tab2")) {
                    imageList.get(1).setImageDrawable(getResources().getDrawable(R.drawable.collect_icon_select));
                }
            }
        });

        TabWidget tabWidget = tabHost.getTabWidget();
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            // Each indicator gets the shared selector background.
            tabWidget.getChildAt(i).setBackgroundResource(R.drawable.tab_selector);
        }
    }


    /**
     * Wraps the icon centered in a RelativeLayout; it also records the ImageView in imageList,
     * which the tab listener relies on.
     */
    private View composeLayout(int imgRid){
        RelativeLayout layout = new RelativeLayout(getContext());
        ImageView imageView = new ImageView(getContext());
        imageList.add(imageView);

        imageView.setImageResource(imgRid);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        lp.setMargins(0, 0, 0, 0);
        // 设置布局规则 centerInParent
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(imageView, lp);
        return layout;
    }

}
