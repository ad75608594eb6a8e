/*
 * Forwards each click to the fragment's onStopClick, passing the clicked view along unchanged.
 */
package unnamed;

import android.view.View;

import com.ellevan.libvlc.fragment.AudioPlayerFragment;

public class StopClickListener implements View.OnClickListener {

    final AudioPlayerFragment fragment;

    public StopClickListener(final AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onStopClick(v);
    }
}
