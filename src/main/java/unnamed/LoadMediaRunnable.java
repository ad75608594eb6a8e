/*
 * Runnable wrapper so VideoPlayerActivity's static loadMedia can be handed to anything that takes
 * a Runnable, such as a Handler.
 */
package unnamed;

import com.ellevan.libvlc.VideoPlayerActivity;

/**
 * When run, calls the activity's delayed action, holding a direct reference to it.
 */
public class LoadMediaRunnable implements Runnable {

    final VideoPlayerActivity activity;

    public LoadMediaRunnable(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VideoPlayerActivity.loadMedia(activity);
    }
}
