/*
 * Pager-item listener for ScreenMain's slide banner; changeFragment gets the slide's name as title
 * and a ScreenMovieDetail built from its movie id.
 */
package unnamed;

import com.ellevan.dangcaphd.adapter.ImagePagerAdapter;
import com.ellevan.dangcaphd.fragment.ScreenMain;
import com.ellevan.dangcaphd.fragment.ScreenMovieDetail;
import com.ellevan.dangcaphd.model.ItemSlide;

/**
 * Opens the detail screen of the film a tapped slide shows, titled with the slide's name.
 */
public class SlideItemPagerClickListener implements ImagePagerAdapter.OnItemPagerClick {
	final ScreenMain owner;

	public SlideItemPagerClickListener(ScreenMain main) {
		owner = main;
	}

	@Override
	public void onItemClick(ItemSlide item) {
		// getMovie_id is the id passed on, with the same trailing flags as the list click
		// listeners.
		owner.changeFragment(item.getName(), ScreenMovieDetail.newInstance(item.getMovie_id()), true, false);
	}
}
