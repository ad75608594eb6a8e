/*
 * Starts a search when the keyboard's search action is pressed in a text field, passing that field
 * to performSearch.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ellevan.dangcaphd.MainActivity;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final MainActivity activity;

	public SearchEditorActionListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			activity.performSearch(v);
			return true;
		}
		// Returning false for any other action leaves it to the default editor handling.
		return false;
	}

}
