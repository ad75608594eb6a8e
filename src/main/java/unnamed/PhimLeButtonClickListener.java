/*
 * Asks ScreenListPhimLe for more movies through its static requestMovies whenever the view this
 * listener is attached to is clicked.
 */
package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.fragment.ScreenListPhimLe;

public class PhimLeButtonClickListener implements View.OnClickListener {
	final ScreenListPhimLe fragment;

	public PhimLeButtonClickListener(ScreenListPhimLe fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ScreenListPhimLe.requestMovies(fragment);
	}

}
