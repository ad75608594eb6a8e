/*
 * Gives a view an opaque highlight colour while it holds focus and resets it to transparent when
 * focus leaves.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.ellevan.libvlc.fragment.AudioPlayerFragment;

public class HighlightFocusListener implements View.OnFocusChangeListener {

    final AudioPlayerFragment fragment;

    public HighlightFocusListener(final AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Acts on whichever view reports the change, so one instance can serve several views.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Alpha ff makes the focus colour opaque.
        if (hasFocus)
            v.setBackgroundColor(0xffFFBA6F);
        else
            v.setBackgroundColor(Color.TRANSPARENT);
    }
}
