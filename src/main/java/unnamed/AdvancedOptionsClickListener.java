/*
 * Forwards every click on its view to the audio player fragment's showAdvancedOptions, passing the
 * clicked view along unchanged.
 */
package unnamed;

import android.view.View;

import com.ellevan.libvlc.fragment.AudioPlayerFragment;

public class AdvancedOptionsClickListener implements View.OnClickListener {

    final AudioPlayerFragment fragment;

    public AdvancedOptionsClickListener(final AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showAdvancedOptions(v);
    }
}
