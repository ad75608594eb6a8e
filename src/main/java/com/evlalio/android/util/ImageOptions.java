/*
 * Equality and the hash are built from the overridable values array, so subclasses that add fields
 * change cache keys by overriding it.
 */
package com.evlalio.android.util;

import java.util.Arrays;

/**
 * How a loaded image is filtered: scaled to width x height. With only one side set the other
 * keeps the aspect ratio; 0 for both leaves the image as it is.
 */
public class ImageOptions {
    public int width;
    public int height;

    public boolean hasFilters() {
        return width > 0 || height > 0;
    }

    /**
     * What equality and the hash (and so cache keys) are made of.
     */
    protected Object[] values() {
        return new Object[] {width, height};
    }

    @Override
    public boolean equals(Object o) {
        // getClass is compared, so a TextureOptions never equals a plain ImageOptions of the same
        // size, even though the first two values match.
        return this == o || o != null && getClass() == o.getClass() && Arrays.equals(values(), ((ImageOptions) o).values());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values());
    }
}
