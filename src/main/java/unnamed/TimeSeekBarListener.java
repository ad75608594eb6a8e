/*
 * Drives seeking from the video time bar. While a drag is under way the activity is marked as
 * dragging and the overlay is held open. Each user move sets the player time and shows that time
 * as text.
 */
package unnamed;

import android.widget.SeekBar;

import com.ellevan.libvlc.VideoPlayerActivity;
import com.ellevan.libvlc.vlc.Util;

public class TimeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final VideoPlayerActivity activity;

    public TimeSeekBarListener(final VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        VideoPlayerActivity.setDragging(activity, true);
        // Because tracking is on we want to ignore timeout
        VideoPlayerActivity.showOverlayWithTimeout(activity, 3600000);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Ending the drag clears the flag, restores the normal overlay and hides the info text.
        VideoPlayerActivity.setDragging(activity, false);
        VideoPlayerActivity.showOverlay(activity);
        VideoPlayerActivity.hideInfo(activity);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user moves seek; progress set by playback updates is skipped.
        if (fromUser) {
            VideoPlayerActivity.getLibVlc(activity).setTime(progress);
            VideoPlayerActivity.updateProgress(activity);
            VideoPlayerActivity.getTimeText(activity).setText(Util.millisToString(progress));
            // The same formatted time goes to both the time label and the info text.
            VideoPlayerActivity.showInfoText(activity, Util.millisToString(progress));
        }
    }
}
