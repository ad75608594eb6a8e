/*
 * Calls the activity's seek with an offset of -10000 on each click, the mirror of the forward
 * listener's +10000.
 */
package unnamed;

import android.view.View;

import com.ellevan.libvlc.VideoPlayerActivity;

public class SeekBackwardClickListener implements View.OnClickListener {

    final VideoPlayerActivity activity;

    public SeekBackwardClickListener(final VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.seek(-10000);
    }
}
