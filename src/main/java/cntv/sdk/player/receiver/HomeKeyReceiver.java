/*
 * Listens for Android's close-system-dialogs broadcast and tells a HomeKeyListener when the reason
 * extra names the home key, recent apps, assist or a full-screen gesture. The receiver acts only
 * after it has been registered with a context for that action, and each matching broadcast
 * triggers one callback.
 */
package cntv.sdk.player.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cntv.sdk.player.util2.LogUtil;

/**
 * Home键监听广播
 */

public class HomeKeyReceiver extends BroadcastReceiver {
    final String SYSTEM_DIALOG_REASON_KEY = "reason";
    final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    final String SYSTEM_DIALOG_FS_GESTURE = "fs_gesture";
    final String SYSTEM_DIALOG_ASSIST = "assist";
    public boolean enabled = false;

    private HomeKeyListener listener;

    public HomeKeyReceiver(HomeKeyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Other actions are ignored. For this action, the intent and its reason are logged before
        // the reason is checked.
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            LogUtil.info("VideoBroadcast", intent.toString());
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            LogUtil.info("VideoBroadcast", reason);

            // A missing reason or any other reason string produces no callback, and a null
            // listener also skips it.
            if (reason != null) {
                if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)
                        || reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)
                        || reason.equals(SYSTEM_DIALOG_ASSIST)
                        || reason.equals(SYSTEM_DIALOG_FS_GESTURE)) {
                    if (null != listener)
                        listener.onHomePressed();
                }
            }
        }
    }

    public interface HomeKeyListener {
        void onHomePressed();
    }
}
