package unnamed;

import android.view.View;

import com.ellevan.libvlc.VideoPlayerActivity;

/**
 * Each tap flips the option between enabled and disabled.
 */
public class ToggleOptionClickListener implements View.OnClickListener {

    final VideoPlayerActivity activity;

    public ToggleOptionClickListener(final VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is set before disableOption or enableOption runs, so they see the new state.
        if (VideoPlayerActivity.isOptionEnabled(activity)) {
            VideoPlayerActivity.setOptionEnabled(activity, false);
            VideoPlayerActivity.disableOption(activity);
        } else {
            VideoPlayerActivity.setOptionEnabled(activity, true);
            VideoPlayerActivity.enableOption(activity);
        }
    }
}
