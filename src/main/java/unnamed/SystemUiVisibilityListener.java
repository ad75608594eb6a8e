/*
 * Responds to changes in the system UI visibility flags by recomputing the video surface size and,
 * when the system bars come back, showing the overlay.
 */
package unnamed;

import android.view.View;

import com.ellevan.libvlc.VideoPlayerActivity;

public class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    final VideoPlayerActivity activity;

    public SystemUiVisibilityListener(final VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // A repeat of the stored visibility is ignored; the new value is stored last, after the
        // resize and the overlay check.
        if (visibility != VideoPlayerActivity.getUiVisibility(activity)) {
            activity.setSurfaceSize(VideoPlayerActivity.getVideoWidth(activity), VideoPlayerActivity.getVideoHeight(activity), VideoPlayerActivity.getVideoVisibleWidth(activity), VideoPlayerActivity.getVideoVisibleHeight(activity), VideoPlayerActivity.getSarNum(activity), VideoPlayerActivity.getSarDen(activity));
            // The overlay appears only when the bars are fully visible, it is not already showing
            // and the activity is not finishing.
            if(visibility == View.SYSTEM_UI_FLAG_VISIBLE && !VideoPlayerActivity.isOverlayShowing(activity) && !activity.isFinishing()) {
                VideoPlayerActivity.showOverlay(activity);
            }
            VideoPlayerActivity.setUiVisibility(activity, visibility);
        }
    }
}
