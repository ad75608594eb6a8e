/*
 * Forwards a click to the activity's performSearch and passes it the clicked view, the same entry
 * point the keyboard search action uses.
 */
package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.MainActivity;

public class SearchClickListener implements View.OnClickListener {

	final MainActivity activity;

	public SearchClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View btnSearch) {
		activity.performSearch(btnSearch);
	}

}
