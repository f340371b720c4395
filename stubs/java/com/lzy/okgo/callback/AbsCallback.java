// Stand-in for OkGo 3 (com.lzy.net:okgo, not served by any registry): the callback of
// Request.execute. It converts the response itself; every method is called on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> implements Converter<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public void onCacheSuccess(Response<T> response) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }
}
