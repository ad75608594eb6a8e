/*
 * A base Handler whose subclasses reach their owner through a weak reference.
 */
package com.ellevan.libvlc.vlc;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * A Handler that holds its owner weakly, so a pending message does not keep an activity alive.
 */
public abstract class WeakHandler<T> extends Handler {
	private final WeakReference<T> mOwner;

	public WeakHandler(T owner) {
		mOwner = new WeakReference<T>(owner);
	}

	public T getOwner() {
		// Returns null once the owner has been garbage collected, so a subclass must check before
		// using it.
		return mOwner.get();
	}
}
