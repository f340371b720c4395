/*
 * Signals a response whose HTTP status was not successful.
 */
package cntv.sdk.player.http;

import java.io.IOException;

public class HttpResponseException extends IOException {
}
