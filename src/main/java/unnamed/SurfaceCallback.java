/*
 * Ties the video surface's lifecycle to LibVLC. On a change it logs the pixel format and attaches
 * the surface to the player, and on destruction it detaches it. Creation alone does nothing, so
 * attaching waits for the first surfaceChanged.
 */
package unnamed;

import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.SurfaceHolder;

import com.ellevan.libvlc.VideoPlayerActivity;

public class SurfaceCallback implements SurfaceHolder.Callback {

    final VideoPlayerActivity activity;

    public SurfaceCallback(final VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
        // The format is only logged and does not change how the surface is attached.
        if (format == PixelFormat.RGBX_8888)
            Log.d("KKPlayer/VideoPlayerActivity", "Pixel format is RGBX_8888");
        else if (format == PixelFormat.RGB_565)
            Log.d("KKPlayer/VideoPlayerActivity", "Pixel format is RGB_565");
        else if (format == ImageFormat.YV12)
            Log.d("KKPlayer/VideoPlayerActivity", "Pixel format is YV12");
        else
            Log.d("KKPlayer/VideoPlayerActivity", "Pixel format is other/unknown");
        // Attaches again on every change, each time handing over the holder's current Surface
        // together with the activity.
        VideoPlayerActivity.getLibVlc(activity).attachSurface(surfaceholder.getSurface(), activity);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {}

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        // Detaching as the surface is destroyed keeps the player from holding a surface that is
        // going away.
        VideoPlayerActivity.getLibVlc(activity).detachSurface();
    }
}
