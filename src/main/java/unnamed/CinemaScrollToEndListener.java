/*
 * Scroll listener for the horizontal cinema row that asks the main screen for more cinema movies.
 */
package unnamed;

import com.ellevan.dangcaphd.fragment.ScreenMain;
import com.ellevan.dangcaphd.view.MyHorizontalListView.OnScrollToEndListener;

/**
 * When the cinema row reaches its end, more of it is loaded. Plain scrolling is ignored.
 */
public class CinemaScrollToEndListener implements OnScrollToEndListener {
	final ScreenMain fragment;

	public CinemaScrollToEndListener(ScreenMain fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollToEndChanged() {
		ScreenMain.requestCinemaMovies(fragment);
	}

	@Override
	public void onScrollChanged() {

	}
}
