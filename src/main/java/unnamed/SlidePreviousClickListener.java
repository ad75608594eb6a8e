/*
 * Click listener for the slide pager's previous control on ScreenMain, the counterpart of
 * SlideNextClickListener.
 */
package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.fragment.ScreenMain;

/**
 * A tap turns the slide pager back one step, and is skipped while the pager is null.
 */
public class SlidePreviousClickListener implements View.OnClickListener {
	final ScreenMain fragment;

	public SlidePreviousClickListener(ScreenMain fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (ScreenMain.getSlidePager(fragment) != null) {
			// true selects the backward step; the next button passes false.
			ScreenMain.getSlidePager(fragment).scrollOnce(true);
		}
	}
}
