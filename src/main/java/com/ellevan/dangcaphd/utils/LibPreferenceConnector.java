/*
 * Static wrapper over one private preferences file. Each read or write looks the file up by name,
 * and each write commits at once, so callers never handle an editor.
 */
package com.ellevan.dangcaphd.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description: reads and writes the app's settings in its shared preferences.
 */
public class LibPreferenceConnector {

	public static final String PREF_NAME = "DANGCAPHD_PREFERENCES";

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static void writeString(Context context, String key, String value) {
		// commit() writes synchronously and blocks until the value is stored, so a read right
		// after it sees the new value. Its success result is dropped.
		getPreferences(context).edit().putString(key, value).commit();
	}

	public static String readString(Context context, String key, String defValue) {
		// Returns defValue when the key is absent.
		return getPreferences(context).getString(key, defValue);
	}

	public static void writeBoolean(Context context, String key, boolean value) {
		getPreferences(context).edit().putBoolean(key, value).commit();
	}

	public static boolean readBoolean(Context context, String key, boolean defValue) {
		return getPreferences(context).getBoolean(key, defValue);
	}

	public static void writeInteger(Context context, String key, int value) {
		getPreferences(context).edit().putInt(key, value).commit();
	}

	public static int readInteger(Context context, String key, int defValue) {
		return getPreferences(context).getInt(key, defValue);
	}
}
