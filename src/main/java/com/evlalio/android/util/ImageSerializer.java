/*
 * Static helpers for bitmaps. Text is measured with calcTextRect and drawn with createBitmap, one
 * line per '\n'. applyFilters scales a decoded image to the size in its options. write and read
 * move bitmaps to and from PNG files, which ImageCache uses for its disk level.
 */
package com.evlalio.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.evlalio.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Turns text into bitmaps, filters bitmaps, and writes and reads them as files. pow2 rounds each
 * side of a result up to a power of two, as GL ES 2.0 wants for mipmaps and repeat wrapping.
 */
public final class ImageSerializer {

    private ImageSerializer() {
    }

    private static Paint paintOf(Paint paint, TextOptions opts) {
        // Precedence is the explicit paint, then the options' paint, then a new anti-aliased
        // TextPaint of size 16.
        if (paint != null) return paint;
        if (opts != null && opts.paint != null) return opts.paint;
        Paint p = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(16);
        return p;
    }

    /**
     * The bitmap size the text needs, one line per '\n'. The text's own size also goes to
     * opts.bounds when opts are given.
     */
    public static Rect calcTextRect(String text, Paint paint, TextOptions opts, boolean pow2) {
        Paint p = paintOf(paint, opts);
        float w = 0;
        // The limit of -1 keeps trailing empty strings, so "a\n" counts as two lines and gets room
        // for both.
        String[] lines = text.split("\n", -1);
        for (String line : lines) {
            w = Math.max(w, p.measureText(line));
        }
        int tw = Math.max(1, (int) Math.ceil(w));
        // For example, a widest line of 37.2 px and three lines at a spacing of 19 give 38x57, and
        // with pow2 this becomes 64x64. Each side is at least 1, even for empty text.
        int th = Math.max(1, (int) Math.ceil(lines.length * p.getFontSpacing()));
        if (opts != null) opts.bounds.set(0, 0, tw, th);
        return pow2 ? new Rect(0, 0, Utils.nextPow2(tw), Utils.nextPow2(th)) : new Rect(0, 0, tw, th);
    }

    public static Bitmap createBitmap(String text, Paint paint, TextOptions opts, boolean pow2) {
        Paint p = paintOf(paint, opts);
        // p is passed as the paint, so measuring and drawing always use the same paint.
        Rect r = calcTextRect(text, p, opts, pow2);
        Bitmap bmp = Bitmap.createBitmap(r.width(), r.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        float spacing = p.getFontSpacing();
        // The first baseline sits at minus the ascent, so the top of the first line touches the
        // top of the bitmap.
        float y = -p.getFontMetrics().ascent;
        for (String line : text.split("\n", -1)) {
            float w = p.measureText(line);
            // Aligned within the text's own width, so the text sits at the bitmap's top left.
            float x = p.getTextAlign() == Paint.Align.LEFT ? 0
                    : p.getTextAlign() == Paint.Align.CENTER ? w / 2 : w;
            canvas.drawText(line, x, y, p);
            y += spacing;
        }
        return bmp;
    }

    /**
     * Scales to opts' size (or, with pow2, to the powers of two around it). Returns the same
     * bitmap when nothing changes.
     */
    public static Bitmap applyFilters(Bitmap bitmap, ImageOptions opts, boolean pow2) {
        if (bitmap == null) return null;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (opts != null && opts.hasFilters()) {
            // With only one side set, the other side follows the aspect ratio in integer
            // arithmetic. For example, 400x300 with width 200 and height 0 gives 300*200/400 =
            // 150, so the result is 200x150, or 256x256 with pow2.
            int ow = opts.width > 0 ? opts.width : Math.max(1, w * opts.height / h);
            int oh = opts.height > 0 ? opts.height : Math.max(1, h * opts.width / w);
            w = ow;
            h = oh;
        }
        if (pow2) {
            w = Utils.nextPow2(w);
            h = Utils.nextPow2(h);
        }
        // The same object comes back when the size is unchanged, so a caller cannot count on
        // getting a separate copy.
        if (w == bitmap.getWidth() && h == bitmap.getHeight()) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    public static void write(Bitmap bitmap, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            // The stream is closed even if compress throws.
            out.close();
        }
    }

    public static Bitmap read(File file) {
        return BitmapFactory.decodeFile(file.getPath());
    }
}
