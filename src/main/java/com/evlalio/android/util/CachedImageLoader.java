/*
 * Fetches images over HTTP, decodes and scales them, and stores them in a Cache shared with the
 * caller. get answers at once from the cache when it can. Otherwise it records the callback in
 * pending under the request's key, and only the first request for a key submits a load to the
 * shared pool. load reads the bytes, decodes and filters them, takes the whole callback set out of
 * pending, stores the result, and then tells every waiting callback. Every access to pending is
 * synchronized on the map itself.
 */
package com.evlalio.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.evlalio.android.Resource;
import com.evlalio.util.Cache;
import com.evlalio.util.Content;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads images from URLs on background threads into a cache. Requests for a key already loading
 * join that load.
 */
public class CachedImageLoader {
    /**
     * One pool for all loader instances, so at most two downloads run at a time across the
     * process. The threads are daemons and do not keep the JVM alive on exit.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "evlalio-image");
            t.setDaemon(true);
            return t;
        }
    });

    private final Cache<String, BitmapDrawable> cache;
    /**
     * Maps a key that is loading to the callbacks waiting on it. A key is present from its first
     * request until load removes it, and get's join step relies on this.
     */
    private final Map<String, Set<BitmapCallback>> pending = new HashMap<String, Set<BitmapCallback>>();

    public CachedImageLoader(Cache<String, BitmapDrawable> cache) {
        this.cache = cache;
    }

    public Cache<String, BitmapDrawable> cache() {
        return cache;
    }

    /**
     * Returns false when cb was answered at once (from the cache, or a failure for an empty url),
     * true when it will be answered later from a loader thread.
     */
    public boolean get(final String url, final ImageOptions opts, BitmapCallback cb) {
        final String key = ImageCache.toHashKey(url, opts);
        if (key == null) {
            cb.onContentFail(new Content<Throwable, ImageOptions>(new IOException("No url"), null, opts));
            return false;
        }
        // The cache is asked through loaded first, so a key the cache does not hold falls straight
        // through to the network path.
        BitmapDrawable cached = cache.loaded(key) ? cache.get(key) : null;
        if (cached != null) {
            cb.onContentLoad(new Content<Bitmap, ImageOptions>(cached.getBitmap(), key, opts));
            return false;
        }
        // The lookup and the insert share one lock, so two threads asking for the same key cannot
        // both start a load. The LinkedHashSet keeps callbacks in request order, and a callback
        // passed twice is told only once.
        synchronized (pending) {
            Set<BitmapCallback> cbs = pending.get(key);
            if (cbs != null) {
                cbs.add(cb);
                return true;
            }
            cbs = new LinkedHashSet<BitmapCallback>();
            cbs.add(cb);
            pending.put(key, cbs);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                load(url, key, opts);
            }
        });
        return true;
    }

    private void load(String url, String key, ImageOptions opts) {
        Bitmap bmp = null;
        Throwable error = null;
        try {
            byte[] data = readAll(url);
            bmp = ImageSerializer.applyFilters(BitmapFactory.decodeByteArray(data, 0, data.length), opts, false);
        } catch (Throwable e) {
            error = e;
        }
        Set<BitmapCallback> cbs;
        // The set is taken out under the lock and the callbacks run outside it, so a callback may
        // call get again without deadlocking.
        synchronized (pending) {
            cbs = pending.remove(key);
        }
        if (bmp != null) {
            cache.put(key, new BitmapDrawable(Resource.getResources(), bmp));
            // The entry is read back because ImageCache.put may store a scaled-down copy, and
            // callbacks then get the same bitmap later cache hits will return. If the read gives
            // null, the bitmap that was just decoded is used instead.
            BitmapDrawable stored = cache.get(key);
            Content<Bitmap, ImageOptions> content = new Content<Bitmap, ImageOptions>(stored != null ? stored.getBitmap() : bmp, key, opts);
            for (BitmapCallback cb : cbs) cb.onContentLoad(content);
        } else {
            // A null bitmap with no exception means the bytes did not decode: decodeByteArray gave
            // null, and applyFilters passed that null on.
            Content<Throwable, ImageOptions> content = new Content<Throwable, ImageOptions>(
                    error != null ? error : new IOException("Not an image: " + url), key, opts);
            for (BitmapCallback cb : cbs) cb.onContentFail(content);
        }
    }

    private static byte[] readAll(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // For a non-empty buffer, read returns at least one byte or -1 at end of stream, so
            // the loop stops only at the end.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } finally {
            conn.disconnect();
        }
    }
}
