/*
 * Signals a successful response that carried no body.
 */
package cntv.sdk.player.http;

import java.io.IOException;

public class EmptyBodyException extends IOException {
}
