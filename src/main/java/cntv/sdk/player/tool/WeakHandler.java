/*
 * Forwards each message to a callback that the handler holds only through a WeakReference, so
 * pending messages do not keep that callback alive. Once the callback has been collected, the
 * handler clears its whole queue instead of forwarding.
 */
package cntv.sdk.player.tool;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

import cntv.sdk.player.util2.LogUtil;

/**
 * Handler使用不当会导致内存泄漏
 * 此方法会将 Handler行为和 生命周期分离
 *
 */

public class WeakHandler<T extends WeakHandler.Callback> extends Handler {
    private WeakReference<T> weak;
    public interface Callback {
        void onWeakHandleMessage(Message msg);
    }

    public WeakHandler(T callback){
        super();
        weak = new WeakReference<>(callback);
    }

    public WeakHandler(Looper looper, T callback){
        super(looper);
        weak = new WeakReference<>(callback);
    }


    @Override
    public void handleMessage(Message msg) {
        if(weak!=null){
            T t = weak.get();
            if(t!=null) {
                t.onWeakHandleMessage(msg);
            }else{
                LogUtil.info("WeakHandler", "弱引用已经被回收");
                // A null token removes every pending message and posted Runnable, so the queue
                // stops delivering into a collected callback.
                removeCallbacksAndMessages(null);
            }
        }else{
            removeCallbacksAndMessages(null);
        }
    }
}
