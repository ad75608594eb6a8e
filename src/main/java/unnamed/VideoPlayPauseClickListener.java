/*
 * Toggles video playback on each click: a playing player is paused and any other state is started.
 * The overlay is shown afterwards in both cases.
 */
package unnamed;

import android.view.View;

import com.ellevan.libvlc.VideoPlayerActivity;

public class VideoPlayPauseClickListener implements View.OnClickListener {

    final VideoPlayerActivity activity;

    public VideoPlayPauseClickListener(final VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (VideoPlayerActivity.getLibVlc(activity).isPlaying())
            VideoPlayerActivity.pausePlayback(activity);
        else
            VideoPlayerActivity.startPlayback(activity);
        VideoPlayerActivity.showOverlay(activity);
    }
}
