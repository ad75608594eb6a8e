/*
 * Click listener that flips VideoPlayerActivity's locked flag and then applies lockControls or
 * unlockControls to match, all through the activity's static helpers.
 */
package unnamed;

import android.view.View;

import com.ellevan.libvlc.VideoPlayerActivity;

/**
 * Each tap locks the player's controls, or unlocks them.
 */
public class ToggleLockClickListener implements View.OnClickListener {

    final VideoPlayerActivity activity;

    public ToggleLockClickListener(final VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The lock state is set before unlockControls or lockControls runs, so they see the new state.
        if (VideoPlayerActivity.isLocked(activity)) {
            // e.g. when locked is true, the flag becomes false and then unlockControls runs.
            VideoPlayerActivity.setLocked(activity, false);
            VideoPlayerActivity.unlockControls(activity);
        } else {
            VideoPlayerActivity.setLocked(activity, true);
            VideoPlayerActivity.lockControls(activity);
        }
    }
}
