package unnamed;

import android.view.View;

import com.ellevan.libvlc.VideoPlayerActivity;

public class ToggleFlagClickListener implements View.OnClickListener {

    final VideoPlayerActivity activity;

    public ToggleFlagClickListener(final VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped from its current value, then the overlay is shown again.
        VideoPlayerActivity.setFlagEnabled(activity, !VideoPlayerActivity.isFlagEnabled(activity));
        VideoPlayerActivity.showOverlay(activity);
    }
}
