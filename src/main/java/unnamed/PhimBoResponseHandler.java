/*
 * Handles a page of list data for ScreenListPhimBo. The JSON reply is parsed with Gson into an
 * ItemResponseFilms and applied through the fragment's static accessors. Status 0 disables the
 * load-more button. Any other status advances the page and creates or extends the grid's
 * MyAdapterFilms. Success and failure both close MainActivity's progress dialog, failure after a
 * toast.
 */
package unnamed;

import com.google.gson.Gson;
import com.ellevan.dangcaphd.MainActivity;
import com.ellevan.dangcaphd.R;
import com.ellevan.dangcaphd.adapter.MyAdapterFilms;
import com.ellevan.dangcaphd.fragment.ScreenListPhimBo;
import com.ellevan.dangcaphd.model.ItemResponseFilms;
import com.ellevan.dangcaphd.utils.CustomJsonHandler;
import com.ellevan.dangcaphd.utils.Utils;
import com.ellevan.dangcaphd.utils.WriteFileHelper;

import org.apache.http.Header;
import org.json.JSONObject;

public class PhimBoResponseHandler extends CustomJsonHandler {
	final ScreenListPhimBo fragment;

	public PhimBoResponseHandler(ScreenListPhimBo fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Gson gson = new Gson();
		// Parsing goes through the reply's string form. A null result skips straight to the
		// refresh and dismissal.
		ItemResponseFilms responseFilms = gson.fromJson(response.toString(), ItemResponseFilms.class);
		if (responseFilms != null) {
			// A status of 0 sets the loading flag to true and leaves the button disabled with a
			// "no more" label.
			if (responseFilms.getStatus() == 0) {
				ScreenListPhimBo.setLoading(fragment, true);
				ScreenListPhimBo.getLoadMoreButton(fragment).setText(R.string.tab_favorite_no_more_movie);
				ScreenListPhimBo.getLoadMoreButton(fragment).setEnabled(false);
			} else {
				// Advancing the page first makes the file name carry the new number: page 1
				// becomes 2, saved as ..._page_2.txt.
				ScreenListPhimBo.setPage(fragment, ScreenListPhimBo.getPage(fragment) + 1);
				// The first successful page creates the adapter and sets it on the grid. Each
				// later page appends to it.
				if (ScreenListPhimBo.getAdapter(fragment) == null) {
					ScreenListPhimBo.setAdapter(fragment, new MyAdapterFilms(ScreenListPhimBo.getMovieType(fragment), responseFilms.getData()));
					ScreenListPhimBo.getGridView(fragment).setAdapter(ScreenListPhimBo.getAdapter(fragment));
				} else {
					ScreenListPhimBo.getAdapter(fragment).addListFilms(responseFilms.getData());
				}
			}
		}

		// Runs only when a page was added, so a status 0 answer leaves the last page's file as it is.
		if (responseFilms != null && responseFilms.getStatus() != 0)
			WriteFileHelper.writeFileTxt(fragment.getActivity(), ScreenListPhimBo.TAG + "_" + ScreenListPhimBo.getPageType(fragment) + "_" + ScreenListPhimBo.getMovieType(fragment) + "_" + ScreenListPhimBo.getPageTypeId(fragment)
					+ "_" + ScreenListPhimBo.getOrder(fragment) + "_" + "page_" + ScreenListPhimBo.getPage(fragment) + ".txt", response.toString());
		// Also runs when status was 0, provided an adapter is already present.
		if (ScreenListPhimBo.getAdapter(fragment) != null) {
			ScreenListPhimBo.getAdapter(fragment).notifyDataSetChanged();
		}
		MainActivity.getInstance().dismissProgressDialog();
	}

	@Override
	public void onFailure() {
		// The failure path leaves paging state alone and only reports the error and closes the
		// dialog.
		Utils.showToast(fragment.getActivity(), R.string.msg_server_not_response);
		MainActivity.getInstance().dismissProgressDialog();
	}
}
