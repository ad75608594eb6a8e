/*
 * Turns broadcasts from the player into UI on the given activity. One indeterminate progress
 * dialog and one horizontal progress dialog are created on first use and then reused for later
 * shows and hides. A show-player broadcast opens the audio player fragment under a fixed tag, and
 * only when none is showing yet. Both dialogs are built on the activity passed to the constructor.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ellevan.libvlc.BaseVLCActivity;
import com.ellevan.libvlc.fragment.AudioPlayerFragment;

/**
 * Receives the progress bar, text info and show-player broadcasts of BaseVLCActivity.
 */
public class ActionReceiver extends BroadcastReceiver {

    final BaseVLCActivity activity;
    ProgressDialog progressBar;
    ProgressDialog textInfo;

    public ActionReceiver(final BaseVLCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Actions are matched without regard to case.
        if (action.equalsIgnoreCase("org.videolan.vlc.gui.ShowProgressBar")) {
            if (progressBar == null) {
                progressBar = new ProgressDialog(activity);
                progressBar.setIndeterminate(true);
            }
            progressBar.show();
        } else if (action.equalsIgnoreCase("org.videolan.vlc.gui.HideProgressBar")) {
            // A hide before any show does nothing, because the dialog does not exist yet.
            if (progressBar != null)
                progressBar.dismiss();
        } else if (action.equalsIgnoreCase("org.videolan.vlc.gui.ShowTextInfo")) {
            String info = intent.getStringExtra("info");
            // A null info text (clearTextInfo) closes the info.
            if (info == null) {
                if (textInfo != null)
                    textInfo.dismiss();
                return;
            }
            if (textInfo == null) {
                textInfo = new ProgressDialog(activity);
                textInfo.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            }
            textInfo.setMessage(info);
            // Progress is taken only once the dialog has started, so it is shown first.
            textInfo.show();
            // max defaults to 100 and progress to 0 when the broadcast leaves them out.
            textInfo.setMax(intent.getIntExtra("max", 100));
            textInfo.setProgress(intent.getIntExtra("progress", 0));
        } else if (action.equalsIgnoreCase("org.videolan.vlc.gui.ShowPlayer")) {
            // The audio player opens over the screen, with the broadcast's extras as its arguments.
            if (activity.getSupportFragmentManager().findFragmentByTag("audioplayer") != null)
                return;
            AudioPlayerFragment player = new AudioPlayerFragment();
            player.setArguments(intent.getExtras());
            player.show(activity.getSupportFragmentManager(), "audioplayer");
        }
    }
}
