/*
 * Forwards each click to the fragment's onPreviousClick, passing the clicked view along unchanged.
 */
package unnamed;

import android.view.View;

import com.ellevan.libvlc.fragment.AudioPlayerFragment;

public class PreviousClickListener implements View.OnClickListener {

    final AudioPlayerFragment fragment;

    public PreviousClickListener(final AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onPreviousClick(v);
    }
}
