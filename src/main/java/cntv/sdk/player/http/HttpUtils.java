/*
 * Sends GET requests on one shared OkHttpClient. Each call makes a main-looper Handler whose
 * messages carry a Notifiable in obj and a code in what. The handler goes to callback.build, whose
 * result becomes the OkHttp Callback.
 */
package cntv.sdk.player.http;

import android.os.Handler;
import android.os.Looper;

import cntv.sdk.player.http.callback.AbstractHttpCallback;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * GET 请求。结果由回调发到主线程 Handler，再经 Notifiable.notifyHandler 交给回调。
 */
public class HttpUtils {

    private static final OkHttpClient client = new OkHttpClient();

    public static void exec(String url, AbstractHttpCallback callback) {
        // Sends the same request with no extra headers.
        exec(url, new Headers.Builder().build(), callback);
    }

    public static void exec(String url, Headers headers, AbstractHttpCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            ((Notifiable) msg.obj).notifyHandler(msg.what);
            return true;
        });
        Request request = new Request.Builder().url(url).headers(headers).build();
        client.newCall(request).enqueue(callback.build(handler));
    }
}
