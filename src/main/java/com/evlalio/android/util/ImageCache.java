/*
 * Two-level store for bitmaps. The first level is an in-memory LRU sized to an eighth of the
 * maximum heap in bytes; the second is one PNG file per key in a folder. put scales oversized
 * images, stores them in memory and writes them to disk. get tries memory first and then decodes
 * the file, putting the result back into memory. toHashKey makes the keys that CachedImageLoader
 * uses, and these double as file names.
 */
package com.evlalio.android.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

import com.evlalio.android.Kit;
import com.evlalio.android.Resource;
import com.evlalio.util.Cache;
import com.evlalio.util.Log;
import com.evlalio.util.Utils;

import java.io.File;
import java.io.IOException;

/**
 * Images by key, in memory (least recently used go first) and as PNG files in a folder. Images
 * larger than maxImageSize on a side are scaled down before they are stored.
 */
public class ImageCache implements Cache<String, BitmapDrawable> {
    private static final String logTag = Kit.TAG + ":ImageCache";

    private final File dir;
    private final int maxImageSize;
    private final LruCache<String, BitmapDrawable> memory =
            new LruCache<String, BitmapDrawable>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, BitmapDrawable value) {
                    return value.getBitmap().getByteCount();
                }
            };

    public ImageCache(File dir, int maxImageSize) {
        this.dir = dir;
        this.maxImageSize = maxImageSize;
        dir.mkdirs();
    }

    /**
     * A cache in the application's cache folder. Needs Kit.init.
     */
    public static ImageCache createDiskCache(int maxImageSize) {
        return new ImageCache(new File(Kit.getContext().getCacheDir(), "evlalio-images"), maxImageSize);
    }

    /**
     * The url's hash, mixed with the options' hash when there are options, in hex (so it also
     * serves as a file name). Null for an empty url.
     */
    public static String toHashKey(String url, ImageOptions opts) {
        // An empty or null url gives a null key, and CachedImageLoader turns that into an
        // immediate failure.
        if (Utils.isEmpty(url)) return null;
        int code = url.hashCode();
        if (opts != null) code = code * 31 + opts.hashCode();
        // toHexString prints negative codes unsigned, for example -1 becomes "ffffffff", so a key
        // never holds a minus sign.
        return Integer.toHexString(code);
    }

    private File fileOf(String key) {
        return new File(dir, key + ".png");
    }

    @Override
    public BitmapDrawable get(String key) {
        BitmapDrawable d = memory.get(key);
        // A memory miss falls back to the PNG file. decodeFile gives null for a missing or
        // unreadable file, so null means the key is in neither level.
        if (d == null) {
            Bitmap bmp = ImageSerializer.read(fileOf(key));
            if (bmp != null) {
                d = new BitmapDrawable(Resource.getResources(), bmp);
                memory.put(key, d);
            }
        }
        return d;
    }

    @Override
    public boolean loaded(String key) {
        // Checks that the file exists without decoding it, so a true result can still lead get to
        // return null if the file does not decode.
        return memory.get(key) != null || fileOf(key).isFile();
    }

    @Override
    public void put(String key, BitmapDrawable value) {
        Bitmap bmp = value.getBitmap();
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        // The longer side is scaled to maxImageSize and the aspect ratio is kept. For example,
        // 2000x1000 with a limit of 500 gives a scale of 0.25 and a size of 500x250. Each side is
        // at least 1. A limit of 0 or less turns scaling off.
        if (maxImageSize > 0 && Math.max(w, h) > maxImageSize) {
            float scale = (float) maxImageSize / Math.max(w, h);
            bmp = Bitmap.createScaledBitmap(bmp, Math.max(1, (int) (w * scale)), Math.max(1, (int) (h * scale)), true);
            value = new BitmapDrawable(Resource.getResources(), bmp);
        }
        memory.put(key, value);
        // A failed write is only logged, and the image stays available from memory until the LRU
        // evicts it.
        try {
            ImageSerializer.write(bmp, fileOf(key));
        } catch (IOException e) {
            Log.e(logTag, "Could not write " + fileOf(key) + ": " + e);
        }
    }
}
