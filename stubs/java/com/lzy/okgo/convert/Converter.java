// Stand-in for OkGo 3 (com.lzy.net:okgo, not served by any registry): turns an OkHttp response into T.
package com.lzy.okgo.convert;

public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
