/*
 * A single process-wide LRU cache of bitmaps, sized by the VM's memory limit. clear drops every
 * entry at once.
 */
package com.ellevan.libvlc.vlc;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Memory cache of the player's bitmaps; the application empties it when memory runs low.
 */
public class BitmapCache {
	private static BitmapCache instance;
	private final LruCache<String, Bitmap> mMemCache;

	/**
	 * Created lazily under the class lock, so concurrent first calls share one instance.
	 */
	public static synchronized BitmapCache getInstance() {
		if (instance == null)
			instance = new BitmapCache();
		return instance;
	}

	private BitmapCache() {
		// A quarter of the memory the VM may use, in KiB.
		mMemCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 4)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Sizes are counted in KiB to match the limit: a 100x100 ARGB_8888 bitmap is 40000
				// bytes, counted as 39.
				return value.getByteCount() / 1024;
			}
		};
	}

	public void clear() {
		mMemCache.evictAll();
	}
}
