// Stand-in for OkGo 3 (com.lzy.net:okgo, not served by any registry): a request over OkHttp with its
// converter and cache mode. Cached bodies are files under the app's cache dir, one per url, so they
// outlive the process.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public abstract class Request<T, R extends Request> {

    protected final String url;
    private final File cacheFile;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private Converter<T> converter;

    public Request(String url) {
        this.url = url;
        cacheFile = new File(new File(OkGo.getInstance().getContext().getCacheDir(), "okgo"),
                UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8)).toString());
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    protected abstract okhttp3.Request generateRequest();

    public okhttp3.Call newCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
    }

    /** Blocking: the body cached for this url, converted; null when the mode reads no cache or none is stored. */
    public T cachedBody() throws Throwable {
        if (cacheMode != CacheMode.FIRST_CACHE_THEN_REQUEST || !cacheFile.exists()) return null;
        byte[] bytes;
        try (BufferedSource source = Okio.buffer(Okio.source(cacheFile))) {
            bytes = source.readByteArray();
        }
        return converter.convertResponse(new okhttp3.Response.Builder().request(generateRequest())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(null, bytes)).build());
    }

    /** Blocking: runs the call and converts its body; a caching mode stores the body once it converted. */
    public T networkBody(okhttp3.Call call) throws Throwable {
        okhttp3.Response response = call.execute();
        MediaType type;
        byte[] bytes;
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            type = body.contentType();
            bytes = body.bytes();
        }
        T data = converter.convertResponse(response.newBuilder().body(ResponseBody.create(type, bytes)).build());
        if (cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
            cacheFile.getParentFile().mkdirs();
            try (BufferedSink sink = Okio.buffer(Okio.sink(cacheFile))) {
                sink.write(bytes);
            }
        }
        return data;
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(this);
    }

    /** Runs the request off the main thread; the callback (also the converter unless one is set) hears on the main thread. */
    public void execute(AbsCallback<T> callback) {
        if (converter == null) converter = callback;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> callback.onStart(this));
        OkGo.getInstance().getOkHttpClient().dispatcher().executorService().execute(() -> {
            try {
                T cached = cachedBody();
                if (cached != null) main.post(() -> callback.onCacheSuccess(Response.success(cached)));
                T data = networkBody(newCall());
                main.post(() -> callback.onSuccess(Response.success(data)));
            } catch (Throwable e) {
                main.post(() -> callback.onError(Response.error(e)));
            }
        });
    }
}
