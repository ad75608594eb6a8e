/*
 * Runs UI tasks for the video player activity, keyed on msg.what: it hides the overlay, refreshes
 * progress, resizes the surface and fades the info text.
 */
package unnamed;

import android.os.Message;

import com.ellevan.libvlc.VideoPlayerActivity;
import com.ellevan.libvlc.vlc.WeakHandler;

/**
 * Handle changes to the UI
 */
public class PlayerUiHandler extends WeakHandler<VideoPlayerActivity> {

    public PlayerUiHandler(VideoPlayerActivity owner) {
        super(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        VideoPlayerActivity activity =  getOwner();
        if(activity == null) // WeakReference could be GC'ed early
            return;

        switch (msg.what) {
        case VideoPlayerActivity.FADE_OUT:
            VideoPlayerActivity.hideOverlay(activity, false);
            break;
        case VideoPlayerActivity.SHOW_PROGRESS:
            // SHOW_PROGRESS reschedules itself while shouldUpdateProgress holds, timed to land on
            // the next whole second: at time 2350 the delay is 1000 - 350 = 650.
            int time = VideoPlayerActivity.updateProgress(activity);
            if (VideoPlayerActivity.shouldUpdateProgress(activity))
                sendMessageDelayed(obtainMessage(VideoPlayerActivity.SHOW_PROGRESS), 1000 - (time % 1000));
            break;
        case VideoPlayerActivity.SURFACE_SIZE:
            VideoPlayerActivity.changeSurfaceSize(activity);
            break;
        case VideoPlayerActivity.FADE_OUT_INFO:
            VideoPlayerActivity.fadeOutInfo(activity);
            break;
        // Codes matched by no case are ignored.
        default:
            break;
        }
    }
}
