/*
 * Reads a successful body as text and parses it with Gson into the class resolved for the type
 * argument. notifyHandler then calls onSuccess with the parsed object, or onFailure with the
 * stored exception and the raw body.
 */
package cntv.sdk.player.http.callback;

import com.google.gson.Gson;

import cntv.sdk.player.http.GenericTypeResolver;
import cntv.sdk.player.http.Notifiable;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class JsonCallback<T> extends AbstractHttpCallback implements Notifiable {
    private Class<T> clazz;
    private T data;

    public JsonCallback() {
        clazz = (Class<T>) GenericTypeResolver.resolve(getClass());
    }


    @Override
    public void notifyHandler(int what) {
        // A 111 whose data parsed to null, for example an empty body, still goes to onFailure,
        // with exception left null in that case.
        if (what == 111 && data != null) {
            onSuccess(data);
            return;
        }
        onFailure(exception, getResponseString());
    }

    public abstract void onFailure(Exception e, String response);

    /**
     * Sets the raw response content and the parsed data directly.
     */
    public void onResponse(Object responseString, T result) {
        this.responseContent = responseString;
        this.data = result;
    }

    @Override
    public void onResponse(Call call, Response response, ResponseBody body) throws IOException {
        responseContent = body.string();
        Gson gson = new Gson();
        data = gson.fromJson((String) responseContent, clazz);
    }

    public abstract void onSuccess(T result);
}
