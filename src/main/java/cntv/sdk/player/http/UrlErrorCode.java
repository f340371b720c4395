/*
 * Holds a code and a message describing how a request ended, filled by one of the from methods.
 * Each receives the HttpResult and, where relevant, the exception or response. By default the code
 * is the exception's simple class name and the message is its message, while subclasses such as
 * DefaultErrorCode override this with numeric codes. Each from method changes this object and
 * returns it.
 */
package cntv.sdk.player.http;

import okhttp3.Response;

public class UrlErrorCode {
    private String code;
    private String message;

    public UrlErrorCode fromUnknown(HttpResult result){
        this.code = "Unknown";
        this.message = "-";
        return this;
    }

    public UrlErrorCode fromJsonError(HttpResult result, Exception e){
        // The message may be null when the exception was created without one.
        this.code = e.getClass().getSimpleName();
        this.message = e.getMessage();
        return this;
    }

    public UrlErrorCode fromResponse(HttpResult result, Response response){
        this.code = "" + response.code();
        this.message = response.message();
        return this;
    }

    public String getCode() {
        return code;
    }

    /**
     * Stores the number as decimal text, so getCode returns the same String type for both setters.
     */
    public void setCode(int code) {
        this.code = "" + code;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public UrlErrorCode fromNetworkError(HttpResult result, Exception exception) {
        this.code = exception.getClass().getSimpleName();
        this.message = exception.getMessage();
        return this;
    }

    public UrlErrorCode fromGenericError(HttpResult result, Exception exception) {
        this.code = exception.getClass().getSimpleName();
        this.message = exception.getMessage();
        return this;
    }

    public UrlErrorCode fromUnknownHost(HttpResult result, Exception exception) {
        this.code = exception.getClass().getSimpleName();
        this.message = exception.getMessage();
        return this;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "URLErrorCode{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                '}';
    }


}
