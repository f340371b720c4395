// Stand-in for OkGo 3 (com.lzy.net:okgo, not served by any registry): turns a request into another
// form of call (OkRx2's ObservableBody makes an Observable of it).
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.base.Request;

public interface CallAdapter<T, R> {

    R adapt(Request<T, ?> request);
}
