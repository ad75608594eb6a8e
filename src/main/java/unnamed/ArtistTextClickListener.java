/*
 * Forwards each click to the fragment's onTextClick, so artist text behaves exactly like the album
 * and title text.
 */
package unnamed;

import android.view.View;

import com.ellevan.libvlc.fragment.AudioPlayerFragment;

public class ArtistTextClickListener implements View.OnClickListener {

    final AudioPlayerFragment fragment;

    public ArtistTextClickListener(final AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onTextClick(v);
    }
}
