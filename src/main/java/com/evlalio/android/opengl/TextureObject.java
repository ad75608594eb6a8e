/*
 * Single-method receiver for a texture id, including the placeholder id after a failure.
 */
package com.evlalio.android.opengl;

/**
 * Something drawn with a texture, told its texture id when the texture is ready.
 */
public interface TextureObject {

    void setTexture(int textureId);
}
