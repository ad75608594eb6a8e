/*
 * Runs a single check: if the player exists and is playing while the keyguard restricts input, it
 * pauses playback.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;

import com.ellevan.libvlc.VideoPlayerActivity;

/**
 * Pauses playback if the keyguard is present while playing
 */
public class KeyguardPauseRunnable implements Runnable {

    final VideoPlayerActivity activity;

    public KeyguardPauseRunnable(final VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // When no player exists, the run does nothing at all.
        if (VideoPlayerActivity.getLibVlc(activity) != null && VideoPlayerActivity.getLibVlc(activity).isPlaying()){
            KeyguardManager mKeyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
                // Playback continues when the keyguard is not restricting input.
                if (mKeyguardManager.inKeyguardRestrictedInputMode()) {
                    VideoPlayerActivity.getLibVlc(activity).pause();
                }
        }
    }
}
