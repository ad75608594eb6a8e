/*
 * Click listener that inverts VideoPlayerActivity's remaining-time flag on every tap and
 * redisplays the overlay through the activity's static helpers.
 */
package unnamed;

import android.view.View;

import com.ellevan.libvlc.VideoPlayerActivity;

public class ToggleRemainingTimeClickListener implements View.OnClickListener {

    final VideoPlayerActivity activity;

    public ToggleRemainingTimeClickListener(final VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The length label switches between the length and the time left, then the overlay is shown
        // again.
        VideoPlayerActivity.setShowingRemainingTime(activity, !VideoPlayerActivity.isShowingRemainingTime(activity));
        // Called after the flag changes, so it never sees the old value.
        VideoPlayerActivity.showOverlay(activity);
    }
}
