/*
 * Steps the video activity's surface mode forward by one on each click, resizes the surface,
 * briefly names the new mode and then shows the overlay. All state lives in the activity and is
 * read and written only through its static accessors.
 */
package unnamed;

import android.view.View;

import com.ellevan.libvlc.R;
import com.ellevan.libvlc.VideoPlayerActivity;

public class AspectRatioClickListener implements View.OnClickListener {

    final VideoPlayerActivity activity;

    public AspectRatioClickListener(final VideoPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * For example, a mode just below SURFACE_ORIGINAL steps up to SURFACE_ORIGINAL, and the click
     * after that returns to SURFACE_BEST_FIT.
     */
    @Override
    public void onClick(View v) {
        // Cycles the surface modes in order; after the original size it wraps to best fit.
        if (VideoPlayerActivity.getSurfaceMode(activity) < VideoPlayerActivity.SURFACE_ORIGINAL)
            VideoPlayerActivity.setSurfaceMode(activity, VideoPlayerActivity.getSurfaceMode(activity) + 1);
        else
            VideoPlayerActivity.setSurfaceMode(activity, VideoPlayerActivity.SURFACE_BEST_FIT);
        // The surface is resized before the switch, so the text that follows reports the mode that
        // has just been applied.
        VideoPlayerActivity.changeSurfaceSize(activity);
        // Each mode shows its name for 1000 ms. The 16:9 and 4:3 modes use fixed ratio text
        // instead of string resources.
        switch (VideoPlayerActivity.getSurfaceMode(activity)) {
        // A mode value matched by no case still gets the resize and the overlay, but no info text.
        case VideoPlayerActivity.SURFACE_BEST_FIT:
            VideoPlayerActivity.showTimedInfoRes(activity, R.string.surface_best_fit, 1000);
            break;
        case VideoPlayerActivity.SURFACE_FIT_HORIZONTAL:
            VideoPlayerActivity.showTimedInfoRes(activity, R.string.surface_fit_horizontal, 1000);
            break;
        case VideoPlayerActivity.SURFACE_FIT_VERTICAL:
            VideoPlayerActivity.showTimedInfoRes(activity, R.string.surface_fit_vertical, 1000);
            break;
        case VideoPlayerActivity.SURFACE_FILL:
            VideoPlayerActivity.showTimedInfoRes(activity, R.string.surface_fill, 1000);
            break;
        case VideoPlayerActivity.SURFACE_16_9:
            VideoPlayerActivity.showTimedInfo(activity, "16:9", 1000);
            break;
        case VideoPlayerActivity.SURFACE_4_3:
            VideoPlayerActivity.showTimedInfo(activity, "4:3", 1000);
            break;
        case VideoPlayerActivity.SURFACE_ORIGINAL:
            VideoPlayerActivity.showTimedInfoRes(activity, R.string.surface_original, 1000);
            break;
        }
        // Runs for every click, whatever the mode, so each change also brings the controls back.
        VideoPlayerActivity.showOverlay(activity);
    }
}
