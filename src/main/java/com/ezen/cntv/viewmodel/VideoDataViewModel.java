/*
 * Exposes watch history and collected videos from two databases as ScrollModel lists, and deletes
 * single entries by guid in the background. The DAO queries return LiveData, so the mapped lists
 * update by themselves after each insert or delete. Deletions are fire-and-forget and report no
 * result back.
 */
package com.ezen.cntv.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.ezen.cntv.data.database.CollectDataBase;
import com.ezen.cntv.data.database.HistoryDataBase;
import com.ezen.cntv.model.CollectVideoDataModel;
import com.ezen.cntv.model.ScrollModel;
import com.ezen.cntv.model.VideoDataModel;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class VideoDataViewModel extends BaseViewModel {

    /**
     * Field initializers run after super(application), so getApplication() is already available
     * when these queries are built.
     */
    private final LiveData<List<VideoDataModel>> historyLiveData= HistoryDataBase.getInstance(getApplication()).historyDao().getAll();

    /**
     * Each list the DAO emits is converted whole by dataToSong, and only while observers are
     * active.
     */
    private final LiveData<List<ScrollModel>> historyData= Transformations.map(historyLiveData, (Function1<List<VideoDataModel>, List<ScrollModel>>) it -> VideoDataModel.dataToSong(it));

    private final LiveData<List<CollectVideoDataModel>> collectLiveData= CollectDataBase.getInstance(getApplication()).collectDao().getAll();

    private final LiveData<List<ScrollModel>> collectData= Transformations.map(collectLiveData, (Function1<List<CollectVideoDataModel>, List<ScrollModel>>) it -> CollectVideoDataModel.dataToSong(it));

    public LiveData<List<ScrollModel>> getHistoryData() {
        return historyData;
    }

    public LiveData<List<ScrollModel>> getCollectData() {
        return collectData;
    }

    public VideoDataViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Runs the delete on the io scheduler. The caller returns at once, and the history LiveData
     * shows the removal once the query emits again.
     */
    public void removeHistory(String guid){
        Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                HistoryDataBase.getInstance(getApplication()).historyDao().delete(guid);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    public void removeCollect(String guid){
        // On the thread of VideoPlayViewModel.isCollect, so the player's query right after sees the removal.
        Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                CollectDataBase.getInstance(getApplication()).collectDao().delete(guid);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.single()).subscribe();
    }

}
