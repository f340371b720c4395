/*
 * Turns each request outcome reported through HttpResult into a numeric code and a short message,
 * in place of the base class's exception-name codes. Each method overwrites this object's fields
 * and returns it, so an instance holds only the last outcome. Network, generic and unknown-host
 * failures share resolveErrorCode and the same message format: the class name, then ':', then the
 * exception message.
 */
package cntv.sdk.player.http;

import cntv.sdk.player.util2.StringUtil;

import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;

import okhttp3.Response;

public class DefaultErrorCode extends UrlErrorCode {

    /**
     * Any other exception gives "1". A SocketTimeoutException is an InterruptedIOException, so
     * timeouts also give "1001".
     */
    private String resolveErrorCode(Exception e) {
        String errorCode = "1";
        if (e instanceof InterruptedIOException ||
                e instanceof SocketException) {
            errorCode = "1001";
        } else if (e instanceof UnknownHostException) {
            errorCode = "1003";
        }
        return errorCode;
    }


    public static DefaultErrorCode create() {
        return new DefaultErrorCode();
    }

    @Override
    public UrlErrorCode fromUnknown(HttpResult result) {
        setCode(9999);
        setMessage("未知错误");
        return this;
    }

    @Override
    public UrlErrorCode fromJsonError(HttpResult result, Exception e) {
        setCode(4900);
        // The parse exception is ignored here. A 500-character body keeps only its first 128
        // characters, and a null body gives "".
        String responseString = result.getResponseString();
        responseString = StringUtil.truncate(responseString, 128);
        setMessage(responseString);
        return this;
    }

    @Override
    public UrlErrorCode fromResponse(HttpResult result, Response response) {
        setCode(response.code());
        setMessage(response.message());
        return this;
    }

    @Override
    public UrlErrorCode fromNetworkError(HttpResult result, Exception exception) {
        String errorCode = resolveErrorCode(exception);
        setCode(errorCode);
        setMessage(exception.getClass().getSimpleName() + ":" + exception.getMessage());
        return this;
    }

    @Override
    public UrlErrorCode fromGenericError(HttpResult result, Exception exception) {
        String errorCode = resolveErrorCode(exception);
        setCode(errorCode);
        setMessage(exception.getClass().getSimpleName() + ":" + exception.getMessage());
        return this;
    }


    @Override
    public UrlErrorCode fromUnknownHost(HttpResult result, Exception exception) {
        String errorCode = resolveErrorCode(exception);
        setCode(errorCode);
        setMessage(exception.getClass().getSimpleName() + ":" + exception.getMessage());
        return this;
    }
}
