// Stand-in for OkRx2 (com.lzy.net:okrx2, not served by any registry): a request as an RxJava 2
// Observable of its converted body. FIRST_CACHE_THEN_REQUEST emits the cached body first (if one is
// stored), then the network's; a failure reaches onError; disposing cancels the call.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.request.base.Request;

import io.reactivex.Observable;

public class ObservableBody<T> implements CallAdapter<T, Observable<T>> {

    @Override
    public Observable<T> adapt(Request<T, ?> request) {
        return Observable.create(emitter -> {
            try {
                T cached = request.cachedBody();
                if (cached != null) emitter.onNext(cached);
                okhttp3.Call call = request.newCall();
                emitter.setCancellable(call::cancel);
                emitter.onNext(request.networkBody(call));
                emitter.onComplete();
            } catch (Throwable e) {
                emitter.tryOnError(e);
            }
        });
    }
}
