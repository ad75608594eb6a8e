/*
 * Item-click listener for the main screen's feature list; it reads the tapped film from
 * ScreenMain's feature adapter and swaps in a ScreenMovieDetail built from that film's id through
 * changeFragment.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ellevan.dangcaphd.fragment.ScreenMain;
import com.ellevan.dangcaphd.fragment.ScreenMovieDetail;

/**
 * Opens the detail screen for the tapped film. Nothing happens while the list has no adapter; name
 * and id come from the same position.
 */
public class FeatureFilmItemClickListener implements AdapterView.OnItemClickListener {
	final ScreenMain fragment;
	public FeatureFilmItemClickListener(ScreenMain fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (ScreenMain.getFeatureAdapter(fragment) != null) {
			// getItem is called twice with the same position, so the title and the detail screen
			// always refer to one film.
			fragment.changeFragment(ScreenMain.getFeatureAdapter(fragment).getItem(position).getName(), ScreenMovieDetail.newInstance(ScreenMain.getFeatureAdapter(fragment).getItem(position).getId()), true,
					false);
		}
	}
}
