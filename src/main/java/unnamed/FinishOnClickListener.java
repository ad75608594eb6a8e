/*
 * Finishes the video player activity whichever dialog button is pressed, since the button index is
 * never checked.
 */
package unnamed;

import android.content.DialogInterface;

import com.ellevan.libvlc.VideoPlayerActivity;

public class FinishOnClickListener implements DialogInterface.OnClickListener {

    final VideoPlayerActivity activity;

    public FinishOnClickListener(final VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
