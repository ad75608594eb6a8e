package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.fragment.ScreenMain;

/**
 * A tap calls scrollOnce on the slide pager, and is skipped while the pager is null.
 */
public class MainScrollOnceClickListener implements View.OnClickListener {
	final ScreenMain fragment;

	public MainScrollOnceClickListener(ScreenMain fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (ScreenMain.getSlidePager(fragment) != null) {
			ScreenMain.getSlidePager(fragment).scrollOnce(true);
		}
	}
}
