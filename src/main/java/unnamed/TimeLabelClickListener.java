/*
 * Forwards each click to the fragment's onTimeLabelClick, passing the clicked view along
 * unchanged.
 */
package unnamed;

import android.view.View;

import com.ellevan.libvlc.fragment.AudioPlayerFragment;

public class TimeLabelClickListener implements View.OnClickListener {

    final AudioPlayerFragment fragment;

    public TimeLabelClickListener(final AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onTimeLabelClick(v);
    }
}
