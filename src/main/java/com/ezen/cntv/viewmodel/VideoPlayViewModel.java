/*
 * Backs the player screen: it holds the playlist, picks the video to play, resolves its stream
 * address and records history and favourites in local databases. setVideoList must run before
 * loadCurrentVideo. That method publishes the chosen item and its address, asks the network for an
 * HLS address when the item has none, and then writes a history row. Database work runs on
 * background schedulers, so results are posted back.
 */
package com.ezen.cntv.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ezen.cntv.data.database.CollectDataBase;
import com.ezen.cntv.data.database.HistoryDataBase;
import com.ezen.cntv.data.net.Api;
import com.ezen.cntv.model.CollectVideoDataModel;
import com.ezen.cntv.model.ScrollModel;
import com.ezen.cntv.model.VideoDataModel;
import com.ezen.cntv.model.VideoPlayModel;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

public class VideoPlayViewModel extends BaseViewModel {

    private final MutableLiveData<List<ScrollModel>> listData= new MutableLiveData<>();

    private MutableLiveData<ScrollModel> playData= new MutableLiveData<>();

    private MutableLiveData<String> errMsg= new MutableLiveData<>();

    private MutableLiveData<String> urlData= new MutableLiveData<>();

    /**
     * Favourite state of the guid last checked by isCollect; set with postValue from a background
     * thread.
     */
    private MutableLiveData<Boolean> isCollect= new MutableLiveData<>();

    private MutableLiveData<Integer> playNumData= new MutableLiveData<>();

    public LiveData<List<ScrollModel>> getListData() {
        return listData;
    }

    public MutableLiveData<String> getUrlData() {
        return urlData;
    }

    public MutableLiveData<ScrollModel> getPlayData() {
        return playData;
    }

    public MutableLiveData<Boolean> getIsCollect() {
        return isCollect;
    }

    public MutableLiveData<Integer> getPlayNumData() {
        return playNumData;
    }

    public VideoPlayViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     *设置视频列表
     */
    public void setVideoList(List<ScrollModel> videoList) {
        listData.setValue(videoList);
    }

    /**
     * Needs a non-empty list from setVideoList. The loop does not stop at a match, so with
     * duplicate guids the last match wins. An unknown id falls back to the first item.
     */
    public void loadCurrentVideo(String videoId){
        List<ScrollModel> value = listData.getValue();
        ScrollModel playModel=null;
        for (ScrollModel scrollModel :value) {
            if(scrollModel.getApp_guid().equals(videoId)){
                playModel=scrollModel;
            }
        }
        if(playModel==null){
            playModel=value.get(0);
        }


        // postValue delivers later on the main thread, while the urlData.setValue below is
        // immediate, so urlData observers can see the new address before playData changes.
        playData.postValue(playModel);
        // Only an address containing "http" is played directly. Anything else, including null,
        // triggers a lookup by guid.
        if(playModel.getPlay_url() !=null && playModel.getPlay_url().contains("http")) {
            urlData.setValue(playModel.getPlay_url());
            addHistory(playModel,playModel.getPlay_url());
        }else {
            ScrollModel finalPlayModel = playModel;
            new Api().getVideoPlayUrl("http://vdn.apps.ixtato.cn/api/getHttpVideoInfo.do?pid=" + playModel.getApp_guid()).subscribe(new Observer<VideoPlayModel>() {
                @Override
                public void onSubscribe(Disposable d) {
                    loadingModel.setValue(true);
                }

                @Override
                public void onNext(VideoPlayModel videoPlayModel) {
                    loadingModel.setValue(false);
                    // The HLS address from the response is both published and stored in history,
                    // so history keeps the resolved address rather than the item's own field.
                    urlData.postValue(videoPlayModel.getHls_url());
                    addHistory(finalPlayModel,videoPlayModel.getHls_url());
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

    /**
     * The row stores the item's guid in videourl. deleteMax runs only after the insert completes,
     * because andThen subscribes the second step once the first finishes.
     */
    private void addHistory(ScrollModel videoModel,String listUrl){
        Completable.create(emitter -> {
            VideoDataModel videoData =new VideoDataModel();
            videoData.setName(videoModel.getApp_title());
            videoData.setPhotos(videoModel.getApp_pic());
            videoData.setSharingurl(videoModel.getApp_url());
            videoData.setVideourl(videoModel.getApp_guid());
            videoData.setUrl(listUrl);
            videoData.setTime(getSecondTimestamp(new Date()));
            HistoryDataBase.getInstance(getApplication()).historyDao().insert(videoData);
            emitter.onComplete();
        }).andThen(Completable.create(emitter -> {
            HistoryDataBase.getInstance(getApplication()).historyDao().deleteMax();
            emitter.onComplete();
        })).subscribeOn(Schedulers.io()).subscribe();
    }

    public void addCollect(ScrollModel videoModel,String playUrl){
        Completable.create(emitter -> {
            CollectVideoDataModel videoData =new CollectVideoDataModel();
            videoData.setName(videoModel.getApp_title());
            videoData.setPhotos(videoModel.getApp_pic());
            videoData.setSharingurl(videoModel.getApp_url());
            videoData.setVideourl(videoModel.getApp_guid());
            videoData.setUrl(playUrl);
            videoData.setTime(getSecondTimestamp(new Date()));
            CollectDataBase.getInstance(getApplication()).collectDao().insert(videoData);
            emitter.onComplete();
        }).andThen(Completable.create(emitter -> {
            CollectDataBase.getInstance(getApplication()).collectDao().deleteMax();
            emitter.onComplete();
            // Runs after both the insert and deleteMax, so the check reads the new row; the query
            // itself is queued on the single scheduler.
            isCollect(videoModel.getApp_guid());
        })).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * addCollect passes the guid here, which matches the videourl field it stored. Posts true when
     * getVideo finds a row and false otherwise.
     */
    public void isCollect(String vUrl){
        Completable.create(emitter -> {
            if(CollectDataBase.getInstance(getApplication()).collectDao().getVideo(vUrl)!=null){
                isCollect.postValue(true);
            }else {
                isCollect.postValue(false);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.single()).subscribe();
    }

    /**
     * Converts milliseconds to whole seconds by dropping the last three decimal digits, the same
     * as integer division by 1000: 1700000000999 becomes 1700000000. Returns 0 for null and for
     * times of three digits or fewer.
     */
    public static int getSecondTimestamp(Date date){
        if (null == date) {
            return 0;
        }
        String timestamp = String.valueOf(date.getTime());
        int length = timestamp.length();
        if (length > 3) {
            return Integer.valueOf(timestamp.substring(0,length-3));
        } else {
            return 0;
        }
    }
}
