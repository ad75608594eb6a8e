/*
 * Lets image-loading code hand GL work and redraw requests to the rendering thread.
 */
package com.evlalio.android.opengl;

/**
 * The thread that owns the GL context, as GLSurfaceView offers it: queueEvent runs work there,
 * requestRender asks for a new frame.
 */
public interface SurfaceQueue {

    void queueEvent(Runnable r);

    void requestRender();
}
