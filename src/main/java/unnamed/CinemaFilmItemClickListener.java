/*
 * Item click handler for the cinema list in the main screen, which reads the clicked film from the
 * screen's cinema adapter.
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
public class CinemaFilmItemClickListener implements AdapterView.OnItemClickListener {
	final ScreenMain fragment;

	public CinemaFilmItemClickListener(ScreenMain fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (ScreenMain.getCinemaAdapter(fragment) != null) {
			// The item's name is the first argument to changeFragment, and its id builds the
			// detail screen. The two flags are passed as true and false.
			fragment.changeFragment(ScreenMain.getCinemaAdapter(fragment).getItem(position).getName(), ScreenMovieDetail.newInstance(ScreenMain.getCinemaAdapter(fragment).getItem(position).getId()), true,
					false);
		}
	}
}
