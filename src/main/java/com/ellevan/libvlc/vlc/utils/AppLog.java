/*
 * Thin wrappers over android.util.Log at debug, info and error level.
 */
package com.ellevan.libvlc.vlc.utils;

import android.util.Log;

/**
 * Log helpers of the player library.
 */
public class AppLog {
	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void logi(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void loge(String tag, String msg) {
		Log.e(tag, msg);
	}
}
