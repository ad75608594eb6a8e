/*
 * Forwards each click to the fragment's onPlayPauseClick; all play and pause logic stays in the
 * fragment.
 */
package unnamed;

import android.view.View;

import com.ellevan.libvlc.fragment.AudioPlayerFragment;

public class AudioPlayPauseClickListener implements View.OnClickListener {

    final AudioPlayerFragment fragment;

    public AudioPlayPauseClickListener(final AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onPlayPauseClick(v);
    }
}
