/*
 * Takes the what code of a posted result and dispatches on it.
 */
package cntv.sdk.player.http;

public interface Notifiable {
    void notifyHandler(int what);
}
