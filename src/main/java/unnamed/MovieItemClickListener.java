/*
 * Opens a ScreenMovieDetail for the tapped film, using the films adapter's item at that position
 * for the name argument and the id, then dismisses the activity's search dialog.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ellevan.dangcaphd.MainActivity;
import com.ellevan.dangcaphd.fragment.ScreenMovieDetail;

public class MovieItemClickListener implements AdapterView.OnItemClickListener {

	final MainActivity activity;

	public MovieItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (MainActivity.getFilmsAdapter(activity) != null) {
			activity.changeFragment(MainActivity.getFilmsAdapter(activity).getItem(position)
					.getName(),
					ScreenMovieDetail
							.newInstance(MainActivity.getFilmsAdapter(activity).getItem(
									position).getId()), true, false);
		}
		// Runs whether or not an adapter was set, so a tap closes the search dialog even when no
		// detail screen opens.
		MainActivity.getSearchDialog(activity).dismiss();
	}

}
