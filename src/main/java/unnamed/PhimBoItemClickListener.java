/*
 * Opens a ScreenMovieDetail for the tapped grid item in ScreenListPhimBo, giving the detail screen
 * the item's id and changeFragment its name.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ellevan.dangcaphd.fragment.ScreenListPhimBo;
import com.ellevan.dangcaphd.fragment.ScreenMovieDetail;

public class PhimBoItemClickListener implements AdapterView.OnItemClickListener {
	final ScreenListPhimBo fragment;

	public PhimBoItemClickListener(ScreenListPhimBo fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps made before any adapter exists, such as before the first reply, are ignored.
		if (ScreenListPhimBo.getAdapter(fragment) != null) {
			fragment.changeFragment(ScreenListPhimBo.getAdapter(fragment).getItem(position).getName(),
					ScreenMovieDetail.newInstance(ScreenListPhimBo.getAdapter(fragment).getItem(position).getId()), true, false);
		}
	}
}
