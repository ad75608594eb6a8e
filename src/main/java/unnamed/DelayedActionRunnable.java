package unnamed;

import com.ellevan.libvlc.VideoPlayerActivity;

/**
 * When run, calls the activity's delayed action, holding a direct reference to it.
 */
public class DelayedActionRunnable implements Runnable {

    final VideoPlayerActivity activity;

    public DelayedActionRunnable(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VideoPlayerActivity.runDelayedAction(activity);
    }
}
