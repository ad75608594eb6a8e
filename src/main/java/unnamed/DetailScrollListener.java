/*
 * Hides the detail screen's backdrop image when the horizontal list scrolls to its end, and shows
 * it again on the next scroll change.
 */
package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.fragment.ScreenMovieDetail;
import com.ellevan.dangcaphd.view.MyHorizontalListView;

public class DetailScrollListener implements MyHorizontalListView.OnScrollToEndListener{
	final ScreenMovieDetail owner;
	public DetailScrollListener(ScreenMovieDetail detail){
		owner = detail;
	}

	@Override
	public void onScrollToEndChanged() {
		owner.backdropImage.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onScrollChanged() {
		// Checking first skips a visibility update on scroll events where the backdrop is already
		// showing.
		if(owner.backdropImage.getVisibility() == View.INVISIBLE){
			owner.backdropImage.setVisibility(View.VISIBLE);
		}
	}

}
