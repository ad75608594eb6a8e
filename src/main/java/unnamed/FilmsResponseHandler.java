/*
 * Handles one JSON page of film results for the activity's grid. The response is parsed with Gson;
 * status 0 shows a no-more-results toast, while any other status advances the activity's page
 * counter and either creates the films adapter and attaches it to the grid, or appends to the
 * existing adapter. The success path, the exception path and the failure callback all complete the
 * pull-to-refresh and dismiss the progress dialog, so the spinner ends whether or not the page
 * parses.
 */
package unnamed;

import com.google.gson.Gson;
import com.ellevan.dangcaphd.MainActivity;
import com.ellevan.dangcaphd.R;
import com.ellevan.dangcaphd.adapter.MyAdapterFilms;
import com.ellevan.dangcaphd.model.ItemResponseFilms;
import com.ellevan.dangcaphd.utils.Const;
import com.ellevan.dangcaphd.utils.CustomJsonHandler;
import com.ellevan.dangcaphd.utils.Utils;

import org.apache.http.Header;
import org.json.JSONObject;

public class FilmsResponseHandler extends CustomJsonHandler {

	final MainActivity activity;

	public FilmsResponseHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			Gson gson = new Gson();
			ItemResponseFilms tempFilms = gson.fromJson(response.toString(),
					ItemResponseFilms.class);
			if (tempFilms != null) {
                if(tempFilms.getStatus() == 0) {
                    Utils.showToast(activity.getApplicationContext(), R.string.search_no_more);
                } else {
                    // The counter advances only on a non-zero status, so page 3 becomes 4 after a
                    // page of results, while a status-0 answer leaves it at 3.
                    MainActivity.setPage(activity, MainActivity.getPage(activity) + 1);
                    if (MainActivity.getFilmsAdapter(activity) == null) {
                        MainActivity.setFilmsAdapter(activity, new MyAdapterFilms(Const.MOVIE_TYPE_ALL,
                                tempFilms.getData()));
                        MainActivity.getGridView(activity).setAdapter(MainActivity.getFilmsAdapter(activity));
                    } else {
                        MainActivity.getFilmsAdapter(activity).addListFilms(tempFilms.getData());
                    }
                }
			}
			// Runs after either branch, so a newly created or an appended adapter redraws.
			if (MainActivity.getFilmsAdapter(activity) != null) {
                MainActivity.getFilmsAdapter(activity).notifyDataSetChanged();
			}
			MainActivity.getPullRefreshGrid(activity).onRefreshComplete();
			MainActivity.dismissProgressDialog();
		} catch (Exception e) {
			MainActivity.dismissProgressDialog();
			MainActivity.getPullRefreshGrid(activity).onRefreshComplete();
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure() {
		MainActivity.dismissProgressDialog();
		Utils.showToast(activity.getApplicationContext(),
				R.string.msg_error);
		MainActivity.getPullRefreshGrid(activity).onRefreshComplete();
	}
}
