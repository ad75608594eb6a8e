/*
 * Forwards each click to the fragment's onTextClick, shared with the album and artist text
 * listeners.
 */
package unnamed;

import android.view.View;

import com.ellevan.libvlc.fragment.AudioPlayerFragment;

public class TitleTextClickListener implements View.OnClickListener {

    final AudioPlayerFragment fragment;

    public TitleTextClickListener(final AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onTextClick(v);
    }
}
