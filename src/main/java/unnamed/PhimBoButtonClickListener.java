/*
 * Reloads ScreenListPhimBo's data through its static reloadData whenever the view this listener is
 * attached to is clicked.
 */
package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.fragment.ScreenListPhimBo;

public class PhimBoButtonClickListener implements View.OnClickListener {
	final ScreenListPhimBo fragment;

	public PhimBoButtonClickListener(ScreenListPhimBo fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ScreenListPhimBo.reloadData(fragment);
	}

}
