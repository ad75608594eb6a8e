/*
 * Forwards each click to the fragment's onRepeatClick, passing the clicked view along unchanged.
 */
package unnamed;

import android.view.View;

import com.ellevan.libvlc.fragment.AudioPlayerFragment;

public class RepeatClickListener implements View.OnClickListener {

    final AudioPlayerFragment fragment;

    public RepeatClickListener(final AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onRepeatClick(v);
    }
}
