/*
 * An OkGo converter that parses a response body as JSON into the class given at construction,
 * reading it through Convert's Gson call.
 */
package com.ezen.cntv.data.net;

import com.ezen.cntv.util.Convert;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 描述：OKGO 解析：响应体按 JSON 转成 clazz
 */
public class JsonConvert<T> implements Converter<T> {

    private Class<T> clazz;

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        T data = Convert.fromJson(new JsonReader(body.charStream()), clazz);
        // The response is closed only after parsing, because the reader streams straight from the
        // body.
        response.close();
        return data;
    }
}
