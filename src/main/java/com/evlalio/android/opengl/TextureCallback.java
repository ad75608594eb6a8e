/*
 * Callback for texture requests, with no separate failure method: a failed image arrives here too,
 * as the placeholder texture.
 */
package com.evlalio.android.opengl;

import com.evlalio.android.util.ImageOptions;
import com.evlalio.util.Content;

/**
 * Told, on the surface's thread, the texture id a request ended with (the placeholder on failure).
 */
public interface TextureCallback {

    void onContentLoad(Content<Integer, ImageOptions> content);
}
