/*
 * Keeps a successful body as text. When notifyHandler gets 111 and that text is present, it is
 * passed to onSuccess; every other case calls onError.
 */
package cntv.sdk.player.http.callback;

import java.io.IOException;

import cntv.sdk.player.http.Notifiable;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class StringCallback extends AbstractHttpCallback implements Notifiable {
    private String responseText;

    @Override
    public void notifyHandler(int what) {
        if (what == 111 && responseText != null) {
            onSuccess(responseText);
        } else {
            onError();
        }
    }

    public abstract void onSuccess(String responseText);

    public abstract void onError();

    @Override
    public void onResponse(Call call, Response response, ResponseBody body) throws IOException {
        // Stored twice so the base class's getResponseString and getResponseBytes return the same
        // text.
        responseText = body.string();
        responseContent = responseText;
    }

}
