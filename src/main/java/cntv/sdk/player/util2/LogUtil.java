/*
 * Writes Android log lines whose tags share a "Player_Log_" prefix. It logs only when CNPlayer is
 * in debug mode or the system property debug.player.log is "1", and this check runs on every call.
 */
package cntv.sdk.player.util2;

import android.util.Log;

import cntv.sdk.player.config.CNPlayer;

import java.lang.reflect.Method;

public class LogUtil {

    public static void error(String tag, String msg) {
        if (isLogEnabled()) {
            Log.e("Player_Log_" + tag, "" + msg);
        }
    }

    public static void warn(String tag, String msg, Throwable th) {
        if (isLogEnabled()) {
            Log.w("Player_Log_" + tag, "" + msg);
        }
    }

    private static boolean isLogEnabled() {
        if (CNPlayer.INSTANCE.isDebug()) {
            return true;
        }
        return "1".equals(getSystemProperty("debug.player.log", "0"));
    }

    /**
     * SystemProperties is reached by reflection. Any failure, such as the class being absent when
     * not running on Android, returns the default, so logging then stays off unless debug mode is
     * set.
     */
    private static String getSystemProperty(String key, String defaultValue) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method method = c.getMethod("get", String.class, String.class);
            return (String) method.invoke(null, key, defaultValue);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    public static void info(String tag, String msg) {
        if (isLogEnabled()) {
            Log.i("Player_Log_" + tag, "" + msg);
        }
    }

    public static void warning(String tag, String msg) {
        if (isLogEnabled()) {
            Log.w("Player_Log_" + tag, "" + msg);
        }
    }
}
