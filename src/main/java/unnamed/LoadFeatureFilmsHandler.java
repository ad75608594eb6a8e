/*
 * Handles the reply to a feature-row request from ScreenMain. Gson parses the JSON into
 * ItemResponseFilms, the feature page counter is raised, and the films go into the feature
 * adapter, which is created and bound to the feature list on the first page. On failure it clears
 * the loading flag and shows msg_server_not_response.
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
 * Appends a page of the feature list on the main screen, with no status check and no cache
 * write.
 */
public class LoadFeatureFilmsHandler extends CustomJsonHandler {
	final ScreenMain fragment;

	public LoadFeatureFilmsHandler(ScreenMain fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Gson gson = new Gson();
		ItemResponseFilms responseHotFilms = gson.fromJson(response.toString(), ItemResponseFilms.class);
		if (responseHotFilms != null) {
			// Counted once per parsed reply, e.g. page 1 becomes 2 even when the reply holds no
			// films.
			ScreenMain.setFeaturePage(fragment, ScreenMain.getFeaturePage(fragment) + 1);
			if (ScreenMain.getFeatureAdapter(fragment) == null) {
				// A null adapter means no page has been shown yet, so this reply builds it with
				// MOVIE_TYPE_ALL and binds it.
				ScreenMain.setFeatureAdapter(fragment, new MyAdapterFilms(Const.MOVIE_TYPE_ALL, responseHotFilms.getData()));
				ScreenMain.getFeatureList(fragment).setAdapter(ScreenMain.getFeatureAdapter(fragment));
				// Runs only when the first page creates the adapter, not for later pages.
				fragment.setLayoutViewpager();
			} else {
				ScreenMain.getFeatureAdapter(fragment).addListFilms(responseHotFilms.getData());
			}
			// Called after both branches, so the list redraws with the new films either way.
			ScreenMain.getFeatureAdapter(fragment).notifyDataSetChanged();
		}
		// The loading flag is cleared on success and on failure, so it never stays set once this
		// request ends.
		ScreenMain.setFeatureLoading(fragment, false);
	}

	@Override
	public void onFailure() {
		ScreenMain.setFeatureLoading(fragment, false);
		Utils.showToast(fragment.getActivity(), R.string.msg_server_not_response);
	}
}
