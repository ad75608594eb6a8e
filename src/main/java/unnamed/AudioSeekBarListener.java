/*
 * Seeks audio playback to the seek bar position while the user drags it and refreshes the time
 * label; touch start and stop do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import com.ellevan.libvlc.fragment.AudioPlayerFragment;
import com.ellevan.libvlc.vlc.Util;

public class AudioSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final AudioPlayerFragment fragment;

    public AudioSeekBarListener(final AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Programmatic progress updates are skipped, so moving the bar from playback never
        // triggers a seek.
        if (fromUser) {
            AudioPlayerFragment.getLibVlc(fragment).setTime(progress);
            // In remaining-time mode the label shows progress minus length: 30000 of a 180000
            // length shows -150000.
            AudioPlayerFragment.getTimeText(fragment).setText(Util.millisToString(AudioPlayerFragment.isShowingRemainingTime(fragment) ? progress - AudioPlayerFragment.getLibVlc(fragment).getLength() : progress));
        }
    }
}
