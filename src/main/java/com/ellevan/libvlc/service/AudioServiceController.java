/*
 * A process-wide registry of contexts that have bound to audio playback. Callers reach it through
 * getInstance and add or remove themselves; the list only records who is bound.
 */
package com.ellevan.libvlc.service;

import android.content.Context;

import java.util.ArrayList;

/**
 * Keeps the screens bound to the audio playback: a screen binds while it is shown
 * (onResume) and unbinds when it leaves (onPause).
 */
public class AudioServiceController {
	private static AudioServiceController mInstance;
	private final ArrayList<Context> mClients = new ArrayList<Context>();

	public static AudioServiceController getInstance() {
		if (mInstance == null)
			mInstance = new AudioServiceController();
		return mInstance;
	}

	public void bindAudioService(Context context) {
		// A context is kept at most once, so binding twice needs only one unbind to remove it.
		if (!mClients.contains(context))
			mClients.add(context);
	}

	public void unbindAudioService(Context context) {
		mClients.remove(context);
	}
}
