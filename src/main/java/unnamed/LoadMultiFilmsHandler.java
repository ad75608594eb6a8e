/*
 * Reply handler for ScreenMain's multi row. Gson parses the JSON into ItemResponseFilms, then the
 * multi page counter, adapter and list are updated through ScreenMain's static accessors. The
 * first page creates a MOVIE_TYPE_MULTI adapter and binds it; later pages append. A failure clears
 * the multi loading flag and shows msg_server_not_response.
 */
package unnamed;

import com.google.gson.Gson;
import com.ellevan.dangcaphd.R;
import com.ellevan.dangcaphd.adapter.MyAdapterFilms;
import com.ellevan.dangcaphd.fragment.ScreenMain;
import com.ellevan.dangcaphd.model.ItemResponseFilms;
import com.ellevan.dangcaphd.utils.Const;
import com.ellevan.dangcaphd.utils.CustomJsonHandler;
import com.ellevan.dangcaphd.utils.Utils;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Appends a page of the multi list on the main screen. Unlike the list screens, it has no status
 * check and no cache write.
 */
public class LoadMultiFilmsHandler extends CustomJsonHandler {
	final ScreenMain fragment;
	public LoadMultiFilmsHandler(ScreenMain fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Gson gson = new Gson();
		ItemResponseFilms responseHotFilms = gson.fromJson(response.toString(), ItemResponseFilms.class);
		if (responseHotFilms != null) {						
			// Raised whenever parsing gives non-null, even for a page with no films.
			ScreenMain.setMultiPage(fragment, ScreenMain.getMultiPage(fragment) + 1);
			// A null adapter means no page has been shown yet, so this reply must create and bind
			// it.
			if (ScreenMain.getMultiAdapter(fragment) == null) {
				ScreenMain.setMultiAdapter(fragment, new MyAdapterFilms(Const.MOVIE_TYPE_MULTI, responseHotFilms.getData()));
				ScreenMain.getMultiList(fragment).setAdapter(ScreenMain.getMultiAdapter(fragment));
			} else {
				ScreenMain.getMultiAdapter(fragment).addListFilms(responseHotFilms.getData());
			}
			// Called on both branches; for a new adapter it redraws after binding.
			ScreenMain.getMultiAdapter(fragment).notifyDataSetChanged();
		}
		// The loading flag is cleared on success and on failure, so it never stays set once this
		// request ends.
		ScreenMain.setMultiLoading(fragment, false);
	}

	@Override
	public void onFailure() {
		ScreenMain.setMultiLoading(fragment, false);
		Utils.showToast(fragment.getActivity(), R.string.msg_server_not_response);
	}
}
