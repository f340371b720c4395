/*
 * Handler that forwards each message to a weakly held callback, so the handler itself never keeps
 * that callback reachable. Once the callback has been collected, the handler logs a message and
 * removes every pending message and callback it holds.
 */
package cntv.sdk.player.util2;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler<T extends WeakHandler.Callback2> extends Handler {
    public interface Callback2 {
        void onWeakHandleMessage(Message msg);
    }

    private WeakReference<T> reference;

    public WeakHandler(T callback) {
        reference = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        if (reference!=null) {
            T callback2 = reference.get();
            if (callback2 != null) {
                callback2.onWeakHandleMessage(msg);
                return;
            } else {
                LogUtil.info("WeakHandler", "弱引用已经被回收");
            }
        }
        removeCallbacksAndMessages(null);
    }

}
