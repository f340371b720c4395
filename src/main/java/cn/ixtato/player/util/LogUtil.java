/*
 * Thin wrapper over android.util.Log that adds a fixed prefix to every tag and drops messages by
 * level. Each method logs only when LOGGER_LEVEL exceeds that method's level constant. It returns
 * Log's result when it logs, or 0 when the message is suppressed.
 */
package cn.ixtato.player.util;

import android.util.Log;

public class LogUtil {

	private static final int LOGGER_VERBOSE = 1;
	private static final int LOGGER_DEBUG = 2;
	private static final int LOGGER_INFO = 3;
	private static final int LOGGER_WARN = 4;
	private static final int LOGGER_ERROR = 5;
	/**
	 * Threshold compared against the level constants. At 6 it exceeds all five, so every level
	 * logs. Lowering it silences the higher levels first: at 3, only verbose and debug still log.
	 */
	private static int LOGGER_LEVEL = 6;

	
	public static int v(String TAG, String data) {

		if (LOGGER_LEVEL > LOGGER_VERBOSE) {
			return Log.v("cntvmedia" + TAG, data);
		} else {
			return 0;
		}
	}

	public static int d(String TAG, String data) {

		if (LOGGER_LEVEL > LOGGER_DEBUG) {
			return Log.d("cntvmedia" + TAG, data);
		} else {
			return 0;
		}
	}

	public static int i(String TAG, String data) {

		if (LOGGER_LEVEL > LOGGER_INFO) {
			return Log.i("cntvmedia" + TAG, data);
		} else {
			return 0;
		}
	}

	public static int w(String TAG, String data) {

		if (LOGGER_LEVEL > LOGGER_WARN) {
			return Log.w("cntvmedia" + TAG, data);
		} else {
			return 0;
		}
	}

	public static int e(String TAG, String data) {

		if (LOGGER_LEVEL > LOGGER_ERROR) {
			return Log.e("cntvmedia" + TAG, data);
		} else {
			return 0;
		}
	}

}
