/*
 * Reply handler for ScreenMain's cinema row. Gson turns the answer into ItemResponseFilms, and the
 * handler updates the fragment's cinema page, adapter and list through ScreenMain's static
 * accessors. No status field is read, so any parsed answer counts as a page. Success and failure
 * both clear the cinema loading flag; only failure shows error_load.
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
 * Appends one page of all-type films to the cinema list of the owning ScreenMain, then clears its
 * cinema loading flag.
 */
public class LoadCinemaFilmsHandler extends CustomJsonHandler{
	
	final ScreenMain owner;
	public LoadCinemaFilmsHandler(ScreenMain main){
		this.owner = main;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		ItemResponseFilms products = new Gson().fromJson(response.toString(), ItemResponseFilms.class);  
		if(products != null){
			// The page counter only advances when the response parsed, so a failed request asks
			// for the same page again.
			ScreenMain.setCinemaPage(owner, ScreenMain.getCinemaPage(owner) + 1);		 
			// The first page creates the adapter and binds it to the list; later pages append to
			// it.
			if(ScreenMain.getCinemaAdapter(owner) == null){
				 // Films are typed MOVIE_TYPE_ALL, unlike the multi row's MOVIE_TYPE_MULTI.
				 ScreenMain.setCinemaAdapter(owner, new MyAdapterFilms(Const.MOVIE_TYPE_ALL, products.getData()));
				 ScreenMain.getCinemaList(owner).setAdapter(ScreenMain.getCinemaAdapter(owner));				 
			 }else{
				 ScreenMain.getCinemaAdapter(owner).addListFilms(products.getData());				 
			 }
			// Runs after either branch, so a freshly bound adapter and an appended one both
			// redraw.
			ScreenMain.getCinemaAdapter(owner).notifyDataSetChanged();			
		}
		// Cleared on every success, whether or not parsing gave data.
		ScreenMain.setCinemaLoading(owner, false);
		
	}
	
	@Override
	public void onFailure() {		
		// The flag is cleared before the toast, and neither the page counter nor the adapter
		// changes.
		ScreenMain.setCinemaLoading(owner, false);
		Utils.showToast(owner.getActivity(), R.string.error_load);
	}

}
