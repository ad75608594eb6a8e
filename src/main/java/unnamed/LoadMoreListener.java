/*
 * Runs when the last item of the pull-to-refresh list becomes visible, calling the activity's
 * startSearch so that scrolling to the end requests more results.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.ellevan.dangcaphd.MainActivity;

public class LoadMoreListener implements OnLastItemVisibleListener {

	final MainActivity activity;

	public LoadMoreListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		MainActivity.startSearch(activity);
	}

}
