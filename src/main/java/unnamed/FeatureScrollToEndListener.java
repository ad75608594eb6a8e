/*
 * Bridges MyHorizontalListView's end-of-scroll event to ScreenMain.requestFeatureMovies for the
 * fragment passed in.
 */
package unnamed;

import com.ellevan.dangcaphd.fragment.ScreenMain;
import com.ellevan.dangcaphd.view.MyHorizontalListView.OnScrollToEndListener;

/**
 * When the feature row reaches its end, more of it is loaded. Plain scrolling is ignored.
 */
public class FeatureScrollToEndListener implements OnScrollToEndListener {
	final ScreenMain fragment;

	public FeatureScrollToEndListener(ScreenMain fragment) {
		this.fragment = fragment;
	}

	/**
	 * Nothing here guards against repeated end events, so each one calls requestFeatureMovies.
	 */
	@Override
	public void onScrollToEndChanged() {
		ScreenMain.requestFeatureMovies(fragment);
	}

	@Override
	public void onScrollChanged() {

	}
}
