/*
 * Fills ScreenMain's slide pager from a JSON reply. Gson parses it into an ItemResponseSlide,
 * whose data backs a new ImagePagerAdapter, and then auto-scroll starts and the indicator is
 * bound.
 */
package unnamed;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.ellevan.dangcaphd.adapter.ImagePagerAdapter;
import com.ellevan.dangcaphd.fragment.ScreenMain;
import com.ellevan.dangcaphd.model.ItemResponseSlide;

import org.apache.http.Header;
import org.json.JSONObject;

public class MainSlideResponseHandler extends JsonHttpResponseHandler {
	final ScreenMain fragment;
	public MainSlideResponseHandler(ScreenMain fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Gson gson = new Gson();
		ItemResponseSlide responseSlideShow = gson.fromJson(response.toString(), ItemResponseSlide.class);
		if (responseSlideShow != null) {
			// The adapter is stored on the fragment and read back for the pager. The indicator is
			// bound last, once the pager has its adapter. Only success is overridden here, and no
			// progress dialog is dismissed.
			ScreenMain.setPagerAdapter(fragment, new ImagePagerAdapter(fragment.getActivity(), responseSlideShow.getData()));
			ScreenMain.getSlidePager(fragment).setAdapter(ScreenMain.getPagerAdapter(fragment));
			ScreenMain.getSlidePager(fragment).setInterval(2000);
			ScreenMain.getSlidePager(fragment).startAutoScroll();
			ScreenMain.getIndicator(fragment).setViewPager(ScreenMain.getSlidePager(fragment));
		}
	}
}
