/*
 * Turns an OkHttp callback into a message posted to an Android Handler, and exposes the finished
 * request as an HttpResult. onResponse hands a successful body to the subclass hook and posts what
 * 111, while every failure ends in onFail, which posts what 222; both messages carry this object
 * as obj. build must set the handler before the request completes, or nothing is posted. The
 * fields hold one request's call, response, exception and content: they are written on the OkHttp
 * callback thread and read later by getCode and the getters.
 */
package cntv.sdk.player.http.callback;

import android.os.Handler;

import cntv.sdk.player.http.EmptyBodyException;
import cntv.sdk.player.http.HttpResponseException;
import cntv.sdk.player.http.HttpResult;
import cntv.sdk.player.http.UrlErrorCode;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;

public abstract class AbstractHttpCallback implements Callback, HttpResult {
    /**
     * Target for result messages. When it is null, results are recorded but never posted.
     */
    public Handler mHandler;
    Call call;
    Exception exception;
    Response response;
    /**
     * Raw body as a subclass stored it, either a String or a byte[]. The getters treat any other
     * type, or null, as empty.
     */
    Object responseContent;
    private boolean isSuccessful = false;


    /**
     * Keeps the call and the exception so getCode can classify them later, then posts what 222
     * with this object as obj.
     */
    private void onFail(Call call, Exception e) {
        this.call = call;
        this.exception = e;
        if (mHandler != null) {
            mHandler.obtainMessage(222, this).sendToTarget();
        }

    }

    public AbstractHttpCallback build(Handler handler) {
        mHandler = handler;
        return this;
    }

    public UrlErrorCode getCode() {
        return getCode(null);
    }

    /**
     * Checks run in order and the first match wins: socket, timeout and interrupted errors; then
     * JSON errors; unknown host; HTTP status; any other exception; and finally no exception at
     * all, which goes to fromUnknown. A null argument means a base UrlErrorCode is used. An
     * HttpResponseException with no stored response falls through to fromGenericError.
     */
    @Override
    public UrlErrorCode getCode(UrlErrorCode urlErrorCode) {
        if (urlErrorCode == null) {
            urlErrorCode = new UrlErrorCode();
        }
        if (
                exception instanceof SocketTimeoutException
                        || exception instanceof InterruptedIOException
                        || exception instanceof SocketException
        ) {
            return urlErrorCode.fromNetworkError(this, exception);
        }

        if (
                exception instanceof JSONException
                        || exception instanceof JSONException
        ) {
            return urlErrorCode.fromJsonError(this, exception);
        }
        if (exception instanceof UnknownHostException) {
            return urlErrorCode.fromUnknownHost(this, exception);
        }

        if (exception instanceof HttpResponseException) {
            if (response != null) {
                return urlErrorCode.fromResponse(this, response);
            }
        }
        if (exception != null) {
            return urlErrorCode.fromGenericError(this, exception);
        }
        return urlErrorCode.fromUnknown(this);
    }

    /**
     * A String is encoded with the platform default charset. Any other content gives an empty
     * array, never null.
     */
    public byte[] getResponseBytes() {
        byte[] resultBytes = new byte[0];
        if (responseContent instanceof byte[]) {
            resultBytes = (byte[]) responseContent;
        } else if (responseContent instanceof String) {
            resultBytes = ((String) responseContent).getBytes();
        }
        return resultBytes;
    }

    @Override
    public String getResponseString() {
        String result = "";
        if (responseContent instanceof byte[]) {
            result = new String((byte[]) responseContent);
        } else if (responseContent instanceof String) {
            result = (String) responseContent;
        }
        return result;
    }

    /**
     * If either header is missing, both values become "NV". Null is returned when no response or
     * no headers were stored.
     */
    @Override
    public String[] getSipCip() {
        if (response != null && response.headers() != null) {
            String cdnSip = response.headers().get("cdnsip");
            String cdnCip = response.headers().get("cdncip");
            if (cdnSip == null || cdnCip == null) {
                cdnSip = "NV";
                cdnCip = "NV";
            }
            return new String[]{cdnSip, cdnCip};
        }
        return null;
    }

    @Override
    public HttpUrl getUrl() {
        try {
            return call.request().url();
        } catch (Exception e) {
        }
        return new HttpUrl.Builder().build();
    }

    public boolean isFromCache() {
        return false;
    }

    @Override
    public boolean isSuccessful() {
        return isSuccessful;
    }


    @Override
    public void onFailure(Call call, IOException e) {
        onFail(call, e);
    }

    public void onJsonParseFail(Call call, Exception e) {
        this.onFail(call, e);
    }


    @Override
    public void onResponse(Call call, Response response) {
        this.call = call;
        this.response = response;
        // A non-2xx status becomes HttpResponseException and a missing body becomes
        // EmptyBodyException, both sent through onFailure. A non-2xx response is closed first;
        // its code and message stay readable for getCode.
        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            if (body != null) {
                try {
                    // Exceptions from the subclass hook go two ways: an IOException, for example
                    // from reading the body, goes to onFailure, and any other exception, for
                    // example a Gson parse error, goes to onJsonParseFail. Both paths end in
                    // onFail.
                    onResponse(call, response, body);
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } catch (Exception e) {
                    onJsonParseFail(call, e);
                    return;
                }
                if (mHandler != null) {
                    // isSuccessful stays false when no handler is set, even after a body was
                    // parsed. It is set before posting, so the handler thread sees it.
                    isSuccessful = true;
                    mHandler.obtainMessage(111, this).sendToTarget();
                }
                return;
            }
            onFailure(call, new EmptyBodyException());
            return;
        }
        response.close();
        onFailure(call, new HttpResponseException());
    }

    /**
     * Subclass hook that reads and stores the body. It runs on the OkHttp callback thread before
     * any message is posted.
     */
    abstract void onResponse(Call call, Response response, ResponseBody body) throws IOException;


}
