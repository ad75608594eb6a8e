/*
 * Click listener that, on every tap, asks the owning ScreenListFavorite to reload its data through
 * the static reloadData.
 */
package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.fragment.ScreenListFavorite;

public class FavoriteLoadMoreListener implements View.OnClickListener {

	final ScreenListFavorite fragment;

	public FavoriteLoadMoreListener(ScreenListFavorite fragment) {
		this.fragment = fragment;
	}

	
	@Override
	public void onClick(View v) {
		ScreenListFavorite.reloadData(fragment);
	}

	
}
