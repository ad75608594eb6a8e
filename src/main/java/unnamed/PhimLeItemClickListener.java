/*
 * Opens a ScreenMovieDetail for the tapped grid item in ScreenListPhimLe, passing the item's id to
 * the detail screen and its name to changeFragment.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ellevan.dangcaphd.fragment.ScreenListPhimLe;
import com.ellevan.dangcaphd.fragment.ScreenMovieDetail;

public class PhimLeItemClickListener implements AdapterView.OnItemClickListener {
	final ScreenListPhimLe fragment;

	public PhimLeItemClickListener(ScreenListPhimLe fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Without an adapter, for example before the first page is loaded, the tap is ignored.
		if (ScreenListPhimLe.getAdapter(fragment) != null) {
			fragment.changeFragment(ScreenListPhimLe.getAdapter(fragment).getItem(position).getName(),
					ScreenMovieDetail.newInstance(ScreenListPhimLe.getAdapter(fragment).getItem(position).getId()), true, false);
		}
	}
}
