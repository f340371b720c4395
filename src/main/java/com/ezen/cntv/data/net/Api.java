/*
 * Builds typed RxJava Observables for the app's JSON endpoints. Each public method picks a URL and
 * an OkGo cache mode and passes them to one of two private helpers. The helpers send an OkGo GET
 * and parse the body into the requested class. They run the request on the io scheduler and
 * deliver results through AndroidScheduler.mainThread().
 */
package com.ezen.cntv.data.net;

import com.ezen.cntv.model.HomeModel;
import com.ezen.cntv.model.VideoListModel;
import com.ezen.cntv.model.VideoPlayListModel;
import com.ezen.cntv.model.VideoPlayModel;
import com.ezen.cntv.model.VideoTypeListModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class Api {


    //首页地址
    private final String JsonDomain = "";

    //首页
    public Observable<HomeModel> getHomeList(Boolean isRefrish) {
        // isRefrish is unboxed here, so it must not be null. A refresh skips the cache. Otherwise
        // FIRST_CACHE_THEN_REQUEST can emit a cached HomeModel before the network one, so
        // subscribers may get two values.
        if (isRefrish)
            return get("http://mongol.cctv.com/appindex1.json", CacheMode.NO_CACHE, HomeModel.class);
        else
            return get("http://mongol.cctv.com/appindex1.json", CacheMode.FIRST_CACHE_THEN_REQUEST, HomeModel.class);
    }

    //类别获取
    public Observable<VideoListModel> getBigType() {
        return get("http://mongol.cctv.com/appindex2.json", CacheMode.NO_CACHE, VideoListModel.class);
    }

    //获取列表
    public Observable<VideoTypeListModel> getVideoList(long mid) {
        // mid is joined into the path as a decimal number, e.g. mid 42 requests the file 42.json
        // under the app path.
        return get("http://mongol.cctv.com/contantroot/app/" + mid + ".json", CacheMode.NO_CACHE, VideoTypeListModel.class);
    }

    //获取电视剧集数
    public Observable<VideoPlayListModel> getVideoPlayList(String url) {
        return get("" + url, CacheMode.NO_CACHE, VideoPlayListModel.class);
    }

    //获取电影详情
    public Observable<HomeModel> getCyrillicDetail(String url) {
        return get(url, CacheMode.NO_CACHE, HomeModel.class);
    }

    //获取电影播放地址
    public Observable<VideoPlayModel> getVideoPlayUrl(String url) {
        // Only this call goes through getVideo, so its response is checked by VideoJsonConvert,
        // which needs the VideoPlayModel type passed here.
        return getVideo(url, CacheMode.NO_CACHE, VideoPlayModel.class);
    }


    /**
     * The JsonConvert built from clazz parses the body, so the caller's type token decides the
     * emitted type. subscribeOn puts the network work on the io scheduler, and observeOn moves
     * emissions to AndroidScheduler.mainThread().
     */
    private <T> Observable<T> get(String Uri, CacheMode cacheMode, Class<T> clazz) {
        return OkGo.<T>get(Uri)//
                .converter(new JsonConvert<T>(clazz))//
                .cacheMode(cacheMode)//
                .adapt(new ObservableBody<T>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                ;
    }

    /**
     * Same pipeline as get, except for the converter, which also rejects play responses whose ack
     * is not yes.
     */
    private <T> Observable<T> getVideo(String Uri, CacheMode cacheMode, Class<T> clazz) {
        return OkGo.<T>get(Uri)//
                .converter(new VideoJsonConvert<T>(clazz))//
                .cacheMode(cacheMode)//
                .adapt(new ObservableBody<T>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                ;
    }

}
