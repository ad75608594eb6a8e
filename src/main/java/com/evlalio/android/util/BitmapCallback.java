/*
 * Result interface for CachedImageLoader. On a cache hit or an empty url, get calls it
 * synchronously on the caller's thread.
 */
package com.evlalio.android.util;

import android.graphics.Bitmap;

import com.evlalio.util.Content;

/**
 * Told once per request, from the loader's thread, whether the image came or failed.
 */
public interface BitmapCallback {

    void onContentLoad(Content<Bitmap, ImageOptions> content);

    void onContentFail(Content<Throwable, ImageOptions> content);
}
