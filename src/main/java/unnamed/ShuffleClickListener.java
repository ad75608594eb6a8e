/*
 * Forwards each click to the fragment's onShuffleClick, passing the clicked view along unchanged.
 */
package unnamed;

import android.view.View;

import com.ellevan.libvlc.fragment.AudioPlayerFragment;

public class ShuffleClickListener implements View.OnClickListener {

    final AudioPlayerFragment fragment;

    public ShuffleClickListener(final AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onShuffleClick(v);
    }
}
