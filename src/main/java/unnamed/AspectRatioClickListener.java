package unnamed;

import android.view.View;

import com.ellevan.libvlc.R;
import com.ellevan.libvlc.VideoPlayerActivity;

public class AspectRatioClickListener implements View.OnClickListener {

    final VideoPlayerActivity activity;

    public AspectRatioClickListener(final VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Cycles surface modes 0 to 6, so 6 wraps to 0; any value above 6 also resets to 0.
        if (VideoPlayerActivity.getSurfaceMode(activity) < 6)
            VideoPlayerActivity.setSurfaceMode(activity, VideoPlayerActivity.getSurfaceMode(activity) + 1);
        else
            VideoPlayerActivity.setSurfaceMode(activity, 0);
        // The new mode's size is applied before its name is shown.
        VideoPlayerActivity.changeSurfaceSize(activity);
        // Each mode shows its name for 1000 ms. Modes 4 and 5 use fixed ratio text instead of
        // string resources.
        switch (VideoPlayerActivity.getSurfaceMode(activity)) {
        case 0:
            VideoPlayerActivity.showTimedInfoRes(activity, R.string.surface_best_fit, 1000);
            break;
        case 1:
            VideoPlayerActivity.showTimedInfoRes(activity, R.string.surface_fit_horizontal, 1000);
            break;
        case 2:
            VideoPlayerActivity.showTimedInfoRes(activity, R.string.surface_fit_vertical, 1000);
            break;
        case 3:
            VideoPlayerActivity.showTimedInfoRes(activity, R.string.surface_fill, 1000);
            break;
        case 4:
            VideoPlayerActivity.showTimedInfo(activity, "16:9", 1000);
            break;
        case 5:
            VideoPlayerActivity.showTimedInfo(activity, "4:3", 1000);
            break;
        case 6:
            VideoPlayerActivity.showTimedInfoRes(activity, R.string.surface_original, 1000);
            break;
        }
        // The overlay is shown again after every change.
        VideoPlayerActivity.showOverlay(activity);
    }
}
