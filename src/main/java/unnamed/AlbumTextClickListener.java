/*
 * Forwards each click to the fragment's onTextClick, the same handler the artist and title text
 * listeners call.
 */
package unnamed;

import android.view.View;

import com.ellevan.libvlc.fragment.AudioPlayerFragment;

public class AlbumTextClickListener implements View.OnClickListener {

    final AudioPlayerFragment fragment;

    public AlbumTextClickListener(final AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onTextClick(v);
    }
}
