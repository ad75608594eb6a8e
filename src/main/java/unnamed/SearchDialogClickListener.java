/*
 * Click listener that calls showSearchDialog on the MainActivity it holds, passing that same
 * activity as the argument.
 */
package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.MainActivity;

public class SearchDialogClickListener implements View.OnClickListener {

	final MainActivity activity;

	public SearchDialogClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showSearchDialog(activity);
	}

}
