package unnamed;

import com.ellevan.dangcaphd.fragment.ScreenMain;
import com.ellevan.dangcaphd.view.MyHorizontalListView.OnScrollToEndListener;

/**
 * When the secondary horizontal list reaches its end, more of it is loaded. Plain scrolling is
 * ignored.
 */
public class MainSecondaryScrollToEndListener implements OnScrollToEndListener {
	final ScreenMain fragment;

	public MainSecondaryScrollToEndListener(ScreenMain fragment) {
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
