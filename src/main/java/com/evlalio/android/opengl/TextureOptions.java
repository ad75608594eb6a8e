/*
 * Adds GL filter and wrap parameters and an optional custom upload hook to the image options. All
 * of them take part in equality and the hash, so two requests that differ only in GL settings get
 * different cache keys.
 */
package com.evlalio.android.opengl;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.evlalio.android.util.ImageOptions;

/**
 * GL parameters of a texture besides its image options. 0 leaves a parameter at its default.
 */
public class TextureOptions extends ImageOptions {
    /** Wrap mode of textures loaded without options. */
    public static final int DEFAULT_TEX_WRAP = GLES20.GL_CLAMP_TO_EDGE;

    /** Uploads a bitmap in place of Textures' own upload; returns the texture id or 0. */
    public interface Loader {
        int load(Bitmap bitmap, TextureOptions options);
    }

    public int glMinFilter;
    public int glMagFilter;
    public int glWrapS;
    public int glWrapT;
    public Loader loader;

    @Override
    protected Object[] values() {
        Object[] v = super.values();
        // v[0] and v[1] are the width and height from ImageOptions.values, so two options are
        // equal only when all seven values match.
        return new Object[] {v[0], v[1], glMinFilter, glMagFilter, glWrapS, glWrapT, loader};
    }
}
