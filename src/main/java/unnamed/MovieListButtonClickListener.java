/*
 * Reloads ScreenListMovie's data through its static reloadData on any click, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.fragment.ScreenListMovie;

public class MovieListButtonClickListener implements View.OnClickListener {
	final ScreenListMovie fragment;

	public MovieListButtonClickListener(ScreenListMovie fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ScreenListMovie.reloadData(fragment);
	}

}
