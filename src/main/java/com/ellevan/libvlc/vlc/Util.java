/*
 * Builds or reuses the single LibVLC from stored settings, and formats millisecond times for
 * display.
 */
package com.ellevan.libvlc.vlc;

import android.content.Context;
import android.content.SharedPreferences;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.LibVlcException;

import java.util.Locale;

public class Util {

	/**
	 * The one LibVLC of the app; made and set up from the stored settings on first use.
	 */
	public static LibVLC getLibVlcInstance() throws LibVlcException {
		// An instance that already exists is returned as is, so changed settings do not reach it.
		LibVLC instance = LibVLC.getExistingInstance();
		if (instance == null) {
			instance = LibVLC.getInstance();
			Context context = VLCApplication.getAppContext();
			SharedPreferences pref = context.getSharedPreferences("KKYAminSharedPreferences", Context.MODE_PRIVATE);
			// The stored value is a string parsed to an int; a value that is not a number throws
			// NumberFormatException here.
			instance.setHardwareAcceleration(Integer.valueOf(pref.getString("hardware_acceleration", "-1")));
			instance.setChroma(pref.getString("chroma_format", ""));
			// Initialised only after acceleration and chroma are set.
			instance.init(context);
		}
		return instance;
	}

	/** 83000 gives "1:23", 3723000 gives "1:02:03", -5000 gives "-0:05". */
	public static String millisToString(long millis) {
		boolean negative = millis < 0;
		// Whole seconds of the absolute value, truncated: -1500 gives "-0:01" and 500 gives
		// "0:00".
		long sec = Math.abs(millis) / 1000;
		long hours = sec / 3600;
		String time = hours > 0
				? String.format(Locale.US, "%d:%02d:%02d", hours, sec / 60 % 60, sec % 60)
				: String.format(Locale.US, "%d:%02d", sec / 60, sec % 60);
		return negative ? "-" + time : time;
	}
}
