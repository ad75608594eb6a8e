/*
 * Forwards each click to the fragment's onNextClick, passing the clicked view along unchanged.
 */
package unnamed;

import android.view.View;

import com.ellevan.libvlc.fragment.AudioPlayerFragment;

public class NextClickListener implements View.OnClickListener {

    final AudioPlayerFragment fragment;

    public NextClickListener(final AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onNextClick(v);
    }
}
