/*
 * Pull-to-refresh callbacks for the movie grid: pulling up calls the activity's startSearch to
 * load more results.
 */
package unnamed;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.ellevan.dangcaphd.MainActivity;

public class MovieGridRefreshListener implements
		OnRefreshListener2<GridView> {

	final MainActivity activity;

	public MovieGridRefreshListener(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Empty body, so a pull-down sends no request.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		MainActivity.startSearch(activity);
	}


}
