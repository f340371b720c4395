/*
 * Drives a video category screen. update() fetches the category tree, whose obj2 feeds
 * typeListData, and update(list) pushes the items the screen shows. loadMid fetches the videos of
 * one category id and announces them through didClickVideo. Results per id stay in an in-memory
 * map for the life of the view model, so repeat requests for the same id skip the network.
 */
package com.ezen.cntv.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.ezen.cntv.data.net.Api;
import com.ezen.cntv.model.BigTypeModel;
import com.ezen.cntv.model.ScrollModel;
import com.ezen.cntv.model.VideoListItemModel;
import com.ezen.cntv.model.VideoListModel;
import com.ezen.cntv.model.VideoTypeListModel;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public class VideoListViewModel extends BaseViewModel {

    private MutableLiveData<VideoListModel> videoListData = new MutableLiveData<>();

    private final MutableLiveData<List<VideoListItemModel>> listData = new MutableLiveData<>();

    private MutableLiveData<VideoTypeListModel> videoTypeData = new MutableLiveData<>();

    /**
     * Cache keyed by category id. It only grows, and it is touched from the observer callbacks,
     * which call setValue and so must run on the main thread.
     */
    private final Map<Long, List<ScrollModel>> midToVideoDetail = new HashMap<>();

    public final UnPeekLiveData<List<ScrollModel>> didClickVideo = new UnPeekLiveData<>();

    private final LiveData<List<BigTypeModel>> typeListData = Transformations.map(videoListData, (Function1<VideoListModel, List<BigTypeModel>>) VideoListModel::getObj2);

    public VideoListViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<VideoListItemModel>> getListData() {
        return listData;
    }

    public LiveData<List<BigTypeModel>> getTypeListData() {
        return typeListData;
    }

    /**
     * 加载大标题
     */
    public void update() {
        new Api().getBigType().subscribe(new Observer<VideoListModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                loadingModel.setValue(true);
            }

            @Override
            public void onNext(VideoListModel videoListModel) {
                // Loading ends on the first result, so onComplete has nothing left to do.
                loadingModel.setValue(false);
                videoListData.setValue(videoListModel);
            }

            @Override
            public void onError(Throwable e) {
                loadingModel.setValue(false);
                handleException(e,false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 更新listData
     */
    public void update(List<VideoListItemModel> videos) {
        listData.setValue(videos);
    }

    /**
     * 加载MID
     */
    public void loadMid(Long mid) {
        // On a cache hit the stored list is emitted again without touching loadingModel. A stored
        // null also counts as a hit, because containsKey looks only at the key.
        if (midToVideoDetail.containsKey(mid)) {
            didClickVideo.setValue(midToVideoDetail.get(mid));
            return;
        }

        // Raised before the request starts; onSubscribe sets the same value again.
        loadingModel.setValue(true);
        new Api().getVideoList(mid).subscribe(new Observer<VideoTypeListModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                loadingModel.setValue(true);
            }

            @Override
            public void onNext(VideoTypeListModel videoTypeListModel) {
                loadingModel.setValue(false);
                // Stores obj3 under this mid before emitting it, so the next loadMid for the same
                // id takes the cache path.
                midToVideoDetail.put(mid, videoTypeListModel.getObj3());
                didClickVideo.setValue(midToVideoDetail.get(mid));
            }

            @Override
            public void onError(Throwable e) {
                loadingModel.setValue(false);
                handleException(e,false);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
