/*
 * Holds the paint a text is drawn with and, in bounds, the size ImageSerializer.calcTextRect last
 * measured. Equality looks only at the paint's visible attributes, so bounds never affects equals
 * or the hash.
 */
package com.evlalio.android.util;

import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Arrays;

/**
 * The paint a text is drawn with. bounds holds the text's own size within its last bitmap (which
 * may be larger, e.g. a power of two), as ImageSerializer.calcTextRect last measured it.
 */
public class TextOptions {
    public final Paint paint;
    public final Rect bounds = new Rect();

    public TextOptions(Paint paint) {
        this.paint = paint;
    }

    public static boolean hasOptions(TextOptions opts) {
        return opts != null && opts.paint != null;
    }

    private Object[] values() {
        // Options with a null paint all give an empty array and so compare equal. Otherwise two
        // different Paint objects match when their size, color, flags, alignment, scale and
        // typeface match.
        return paint == null ? new Object[0] : new Object[] {paint.getTextSize(), paint.getColor(), paint.getFlags(),
                paint.getTextAlign().ordinal(), paint.getTextScaleX(), paint.getTypeface()};
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof TextOptions && Arrays.equals(values(), ((TextOptions) o).values());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values());
    }
}
