/*
 * Opens a ScreenMovieDetail for the tapped grid item in ScreenListMovie, passing the item's id to
 * the detail screen and its name to changeFragment.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ellevan.dangcaphd.fragment.ScreenListMovie;
import com.ellevan.dangcaphd.fragment.ScreenMovieDetail;

public class MovieListItemClickListener implements AdapterView.OnItemClickListener {
	final ScreenListMovie fragment;
	public MovieListItemClickListener(ScreenListMovie fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With no adapter yet, for example before the first page has arrived, a tap does nothing.
		if (ScreenListMovie.getAdapter(fragment) != null) {
			fragment.changeFragment(ScreenListMovie.getAdapter(fragment).getItem(position).getName(),
					ScreenMovieDetail.newInstance(ScreenListMovie.getAdapter(fragment).getItem(position).getId()), true, false);
		}				
	}
}
