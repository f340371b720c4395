/*
 * Reports the active network type from the context that CNPlayer.init stored, so it reads -1 until
 * init has run.
 */
package cntv.sdk.player.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cntv.sdk.player.config.CNPlayer;

public class NetworkUtil {

    /**
     * 当前连接的 ConnectivityManager 类型：1 Wi-Fi，0 移动网络；未连接或未初始化为 -1
     */
    public static int getNetworkType() {
        Context context = CNPlayer.INSTANCE.getAppContext();
        if (context == null) {
            return -1;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Any other connected type, such as ethernet, passes through as its ConnectivityManager
        // constant.
        return info != null && info.isConnected() ? info.getType() : -1;
    }
}
