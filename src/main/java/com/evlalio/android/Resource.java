/*
 * Static helpers that resolve resources through Kit's context, or the system resources when Kit
 * has none. They convert dimensions to pixels, decode bitmaps, format strings and read raw files
 * as text.
 */
package com.evlalio.android;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Resource access through Kit's context. Before Kit.init only the system resources (and so the
 * display metrics) are at hand.
 */
public final class Resource {

    private Resource() {
    }

    public static Resources getResources() {
        Context c = Kit.getContext();
        return c != null ? c.getResources() : Resources.getSystem();
    }

    /**
     * A dimension in pixels, rounded as getDimensionPixelSize does: a nonzero value never gives 0.
     */
    public static int applyDimenSize(int unit, int value) {
        float f = TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
        // Rounds half away from zero: 1.4 gives 1 and -1.6 gives -2.
        int px = (int) (f >= 0 ? f + 0.5f : f - 0.5f);
        // A small nonzero value that rounds to 0 is forced to ±1; for example, f = 0.3 gives 0,
        // which becomes 1 because value is positive.
        return px != 0 || value == 0 ? px : (value > 0 ? 1 : -1);
    }

    public static Bitmap getBitmap(int resId) {
        return BitmapFactory.decodeResource(getResources(), resId);
    }

    public static Bitmap getBitmap(int resId, BitmapFactory.Options opts) {
        return BitmapFactory.decodeResource(getResources(), resId, opts);
    }

    public static String getString(int resId, Object... args) {
        Resources res = getResources();
        // With no arguments the plain getString is used, so the string is not passed through the
        // formatter.
        return args == null || args.length == 0 ? res.getString(resId) : res.getString(resId, args);
    }

    /**
     * The raw resource as UTF-8 text, e.g. a shader's source.
     */
    public static String readRawFile(int resId) {
        InputStream in = getResources().openRawResource(resId);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // The checked IOException is rethrown as the unchecked NotFoundException, with the
            // resource id in the message.
            throw new Resources.NotFoundException("Raw resource " + resId + " unreadable: " + e);
        } finally {
            try {
                // The stream is closed whether the read worked or failed; an error on close is
                // dropped.
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
