/*
 * Sets the music stream volume from the video player's volume bar and shows the new level, holding
 * the overlay open while the bar is dragged.
 */
package unnamed;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.ellevan.libvlc.VideoPlayerActivity;

public class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final VideoPlayerActivity activity;

    public VolumeSeekBarListener(final VideoPlayerActivity activity) {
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
        // fromUser is not checked, so programmatic progress changes also set the volume; progress
        // is used directly as the volume index, and flags 0 asks for no system volume UI.
        VideoPlayerActivity.getAudioManager(activity).setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        VideoPlayerActivity.showVolumeInfo(activity);
    }
}
