/*
 * Turns drawable resources, bitmaps and text into OpenGL ES 2.0 textures. Text is first rendered
 * to a bitmap through ImageSerializer. loadTexture scales a bitmap to power-of-two sizes, or
 * applies the option filters, then uploads it to a freshly generated texture id with the filter
 * and wrap parameters from TextureOptions. It also generates mipmaps and unbinds the texture.
 * loadTexture returns 0 after logging when the bitmap is null or no id could be generated. All
 * calls need the GL context to be current on the calling thread.
 */
package com.evlalio.android.opengl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.opengl.GLU;
import android.opengl.GLUtils;
import android.text.TextPaint;

import com.evlalio.android.Kit;
import com.evlalio.android.Resource;
import com.evlalio.android.util.ImageSerializer;
import com.evlalio.android.util.TextOptions;
import com.evlalio.util.Log;
import com.evlalio.util.Utils;

public class Textures {
    private static final String logTag = Kit.TAG+":TextureHelper";

    /**
     * Used for text textures: trilinear minification and linear magnification. The mipmaps these
     * filters need are generated in loadTexture.
     */
    private static TextureOptions defaultOptions() {
        TextureOptions opts = new TextureOptions();
        opts.glMinFilter = GLES20.GL_LINEAR_MIPMAP_LINEAR;
        opts.glMagFilter = GLES20.GL_LINEAR;
        return opts;
    }

    private static void applyOptions(TextureOptions options) {
        // With no options, both filters are GL_NEAREST. Wrap modes are set only when
        // DEFAULT_TEX_WRAP is nonzero and not GL_REPEAT, since GL_REPEAT is GL's initial wrap mode
        // for a new texture.
        if (options == null) {
            // Nearest interpolation
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);

            if (TextureOptions.DEFAULT_TEX_WRAP != 0 && TextureOptions.DEFAULT_TEX_WRAP != GLES20.GL_REPEAT) {
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, TextureOptions.DEFAULT_TEX_WRAP);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, TextureOptions.DEFAULT_TEX_WRAP);
            }
        }
        else {
            // A filter of 0 in the options falls back to GL_NEAREST.
            GLES20.glTexParameteri(
                    GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_MIN_FILTER,
                    Utils.defaultIfZero(options.glMinFilter, GLES20.GL_NEAREST));

            GLES20.glTexParameteri(
                    GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_MAG_FILTER,
                    Utils.defaultIfZero(options.glMagFilter, GLES20.GL_NEAREST));

            if ( options.glWrapS != 0 && options.glWrapS != GLES20.GL_REPEAT ) {
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, options.glWrapS);
            }

            if ( options.glWrapT != 0 && options.glWrapT != GLES20.GL_REPEAT ) {
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, options.glWrapT);
            }
        }
    }

    public static Bitmap createBitmap(int drawableResourceId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // inScaled off decodes the drawable at its stored pixel size, without density scaling,
        // before the power-of-two step.
        opt.inScaled = false;
        Bitmap bmp = Resource.getBitmap(drawableResourceId, opt);
        if (bmp == null) return null;

        Bitmap bmpOut = createBitmap(bmp);
        // The decoded bitmap is recycled only when a scaled copy replaced it.
        if (bmp != bmpOut) bmp.recycle();
        return bmpOut;
    }

    public static Bitmap createBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = Utils.nextPow2(width);
        int newHeight = Utils.nextPow2(height);

        // When either dimension differs from its nextPow2 result, a filtered, scaled copy is
        // returned. Otherwise the caller's bitmap itself comes back.
        if (width != newWidth || height != newHeight) {
            return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        }

        return bitmap;
    }
    
    protected static Bitmap createBitmap(String text, Paint config, TextOptions options) {
        return ImageSerializer.createBitmap(text, config, options, true);
    }

    protected static Bitmap createBitmap(String text, Typeface typeface, float textSize, int textColor) {
        Paint p = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(typeface);
        p.setTextSize(textSize);
        p.setColor(textColor);
        p.setTextAlign(Paint.Align.LEFT);
        return ImageSerializer.createBitmap(text, p, null, true);
    }

    public static Bitmap createBitmap(String str, TextOptions cfg) {
        return createBitmap(str, null, cfg);
    }
    
    public static boolean delete(int... texture) {
        // Deletes every given id in one call and always returns true. GL ignores ids of 0 and
        // names that are not textures.
        GLES20.glDeleteTextures(texture.length, texture, 0);
        return true;
    }

    public static int load(int drawableResourceId) {
        return load(drawableResourceId, null);
    }
    
    public static int load(int stringId, Paint config, Object... args) {
        return stringId == 0 ? 0 : load(createBitmap(Resource.getString(stringId, args), config, null), defaultOptions());
    }

    public static int load(int drawableResourceId, TextureOptions options) {
        Bitmap bmp = createBitmap(drawableResourceId);
        if (bmp == null) {
            Log.e(logTag, "Resource ID " + drawableResourceId + " could not be decoded.");
            return 0;
        }
        
        int tex = load(bmp, options);
        // Recycling is possible right after the upload because texImage2D has copied the pixels
        // into GL.
        bmp.recycle();
        return tex;
    }
    
    public static int load(int stringId, TextOptions cfg, Object... args) {
        return stringId == 0 ? 0 : load(createBitmap(Resource.getString(stringId, args), cfg), defaultOptions());
    }

    public static int load(Bitmap bitmap) {
        return loadTexture(bitmap, null, false);
    }

    public static int load(Bitmap bitmap, TextureOptions options) {
        // A loader set in the options replaces the built-in upload entirely. Otherwise filters are
        // honoured whenever options are given.
        if (options != null && options.loader != null) return options.loader.load(bitmap, options);
        return loadTexture(bitmap, options, options != null);
    }

    public static int load(String text, Paint config) {
        return load(createBitmap(text, config, null), defaultOptions());
    }
    
    public static int load(String text, Typeface typeface, int textSize, int textColor) {
        return Utils.isEmpty(text) ? 0 : load(createBitmap(text, typeface, textSize, textColor), defaultOptions());
    }
    
    public static int load(String str, TextOptions cfg) {
        return Utils.isEmpty(str) ? 0 : load(createBitmap(str, cfg), defaultOptions());
    }

    protected static int loadTexture(Bitmap bitmap, TextureOptions options, boolean filter) {
        // When filters apply, their output is uploaded as returned and not passed through the
        // power-of-two scaling.
        Bitmap bitmapOut = filter && options != null && options.hasFilters() ?
                ImageSerializer.applyFilters(bitmap, options, true):
                createBitmap(bitmap);
        
        if (bitmapOut == null) {
            Log.e(logTag, "Null bitmap cannot be loaded as texture.");
        }
        else {
            // Create texture handle.
            final int[] textureHandle = new int[1];
            GLES20.glGenTextures(1, textureHandle, 0);

            if (textureHandle[0] == 0) {
                // glGetError is read right away so the logged code belongs to the failed
                // glGenTextures call.
                final int errorCode = GLES20.glGetError();
                Log.e(
                        logTag,
                        "glGenTextures() error: [" + errorCode + "]  " + GLU.gluErrorString(errorCode)
                                + ", in " + Thread.currentThread());
            }
            else {
                // Bind to the texture.
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle[0]);

                applyOptions(options);

                // Load the bitmap into the bound texture.
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmapOut, 0);

                // Generate Mip-map
                GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);

                // Unbind
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

                // Only a bitmap made here is recycled; the caller's bitmap stays usable.
                if (bitmap != bitmapOut) bitmapOut.recycle();
                return textureHandle[0];
            }
        }

        return 0;
    }
}
