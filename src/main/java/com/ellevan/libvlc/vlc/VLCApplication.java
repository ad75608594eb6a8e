/*
 * Keeps the running Application in a static field so code without a Context can reach it.
 */
package com.ellevan.libvlc.vlc;

import android.app.Application;
import android.content.Context;

/**
 * Application base of an app that plays with LibVLC: keeps the application context for LibVLC.
 */
public class VLCApplication extends Application {
	private static VLCApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		// Until this runs, getAppContext returns null.
		instance = this;
	}

	public static Context getAppContext() {
		return instance;
	}
}
