/*
 * Opens a detail screen for a tapped favorite: the fragment's adapter supplies the item at the
 * clicked position, whose name is passed to changeFragment and whose id builds a
 * ScreenMovieDetail.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ellevan.dangcaphd.fragment.ScreenListFavorite;
import com.ellevan.dangcaphd.fragment.ScreenMovieDetail;

public class FavoriteItemClickListener implements AdapterView.OnItemClickListener {

	final ScreenListFavorite fragment;

	public FavoriteItemClickListener(ScreenListFavorite fragment) {
		this.fragment = fragment;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps that arrive before the fragment has an adapter are ignored.
		if (ScreenListFavorite.getAdapter(fragment) != null) {
			fragment.changeFragment(ScreenListFavorite.getAdapter(fragment).getItem(position)
					.getName(),
					ScreenMovieDetail
							.newInstance(ScreenListFavorite.getAdapter(fragment).getItem(
									position).getId()), true, false);
		}
	}

}
