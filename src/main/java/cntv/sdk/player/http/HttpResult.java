/*
 * Read-only view of a finished request that error-code builders query.
 */
package cntv.sdk.player.http;

import okhttp3.HttpUrl;

public interface HttpResult {
    UrlErrorCode getCode(UrlErrorCode urlErrorCode);

    String getResponseString();

    String[] getSipCip();

    HttpUrl getUrl();

    boolean isSuccessful();
}
