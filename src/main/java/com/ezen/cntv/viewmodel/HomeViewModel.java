/*
 * Loads the home feed and splits it into three observable lists. upd requests the feed, tracks
 * loading, updates a global dark-mode flag and stores the HomeModel in homeList. The three mapped
 * LiveData fields recompute from homeList, so they emit only after a successful load and only
 * while something observes them.
 */
package com.ezen.cntv.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.ezen.cntv.HomeApplication;
import com.ezen.cntv.activity.BaseActivity;
import com.ezen.cntv.data.net.Api;
import com.ezen.cntv.model.HomeModel;
import com.ezen.cntv.model.ScrollModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class HomeViewModel extends BaseViewModel {

    /**
     * Emits true only when a load turns dark mode from off to on; nothing here ever sets it back
     * to false.
     */
    public final MutableLiveData<Boolean> blackData=new MutableLiveData<>();

    private final MutableLiveData<HomeModel> homeList =new MutableLiveData<>();

    private final LiveData<List<ScrollModel>> scrollList = Transformations.map(homeList, (Function1<HomeModel, List<ScrollModel>>) HomeModel::getObj0);

    /**
     * Falls back to a one-entry list with an empty title and a fixed channel when obj2 is null or
     * empty, so observers of this section always get at least one item.
     */
    private final LiveData<List<ScrollModel>> liveData =Transformations.map(homeList,(Function1<HomeModel, List<ScrollModel>>) it->{
        if(it.getObj2()!=null && !it.getObj2().isEmpty()){
            return it.getObj2();
        }
        ScrollModel model=new ScrollModel();
        model.setApp_title("");
        model.setLive_channel("neimenggu2");
        List<ScrollModel> list =new ArrayList<>();
        list.add(model);
        return list;
    });

    private final LiveData<List<ScrollModel>> videoListData = Transformations.map(homeList, (Function1<HomeModel, List<ScrollModel>>) HomeModel::getObj1);

    public HomeViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<ScrollModel>> getScrollList() {
        return scrollList;
    }

    public LiveData<List<ScrollModel>> getLiveData() {
        return liveData;
    }

    public LiveData<List<ScrollModel>> getVideoListData() {
        return videoListData;
    }

    public void upd(Boolean isRefresh){
        Api api =new Api();
        api.getHomeList(isRefresh).subscribe(new Observer<HomeModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                loadingModel.setValue(true);
            }

            @Override
            public void onNext(HomeModel homeModel) {
                // Loading is cleared here only when the body is present; otherwise onComplete or
                // onError clears it.
                if(homeModel.getBody()!=null) {
                    loadingModel.setValue(false);
                }
                String black = homeModel.getBlack();
                // The old flag is kept to detect a change: a non-empty black value turns dark mode
                // on, and an empty or null one turns it off. The result is saved under "black" in
                // the "mode" preferences.
                boolean blackModel=BaseActivity.blackModel;
                BaseActivity.blackModel = !TextUtils.isEmpty(black);
                HomeApplication.getInstance().getSharedPreferences("mode", Context.MODE_PRIVATE).edit().putBoolean("black", BaseActivity.blackModel).apply();
                if (blackModel != BaseActivity.blackModel && BaseActivity.blackModel) {
                    blackData.setValue(true);
                }
                homeList.setValue(homeModel);
            }

            @Override
            public void onError(Throwable e) {
                loadingModel.setValue(false);
                handleException(e,false);
            }

            @Override
            public void onComplete() {
                loadingModel.setValue(false);
            }
        });
    }
}
