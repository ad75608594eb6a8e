/*
 * Reply handler for ScreenPhimHot's paged film requests. Gson parses the JSON into
 * ItemResponseFilms, and the handler then updates the screen's page counter, adapter, grid and
 * load-more button through its static accessors. A status of 0 ends paging; any other status
 * counts as a page of films. Success and failure both close MainActivity's progress dialog.
 */
package unnamed;

import com.google.gson.Gson;
import com.ellevan.dangcaphd.MainActivity;
import com.ellevan.dangcaphd.R;
import com.ellevan.dangcaphd.adapter.MyAdapterFilms;
import com.ellevan.dangcaphd.fragment.ScreenPhimHot;
import com.ellevan.dangcaphd.model.ItemResponseFilms;
import com.ellevan.dangcaphd.utils.Const;
import com.ellevan.dangcaphd.utils.CustomJsonHandler;
import com.ellevan.dangcaphd.utils.Utils;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Pages films into the ScreenPhimHot grid and disables the load-more button once the server reports
 * the end.
 */
public class HotMovieListCallback extends CustomJsonHandler{
	
	final ScreenPhimHot owner;	
	
	public HotMovieListCallback(ScreenPhimHot hot){
		owner = hot;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		ItemResponseFilms products = new Gson().fromJson(response.toString(), ItemResponseFilms.class);  
		 if(products != null){
			 // Status 0 marks the end: the loading flag is set and left true and the button is
			 // disabled; the page counter does not move.
			 if(products.getStatus() == 0){
				 ScreenPhimHot.setLoading(owner, true);	
				 // The text changes to het_phim_roi and the button is disabled, so it no longer
				 // delivers clicks to reloadMovies.
				 ScreenPhimHot.getBtnLoadMore(owner).setText(R.string.het_phim_roi);
				 ScreenPhimHot.getBtnLoadMore(owner).setEnabled(false);
			 }else{
				 // Other statuses advance the page, then create the adapter on the first page or
				 // append to it.
				 ScreenPhimHot.setPage(owner, ScreenPhimHot.getPage(owner) + 1);				 			 
				 if(ScreenPhimHot.getAdapter(owner) == null){
					 ScreenPhimHot.setAdapter(owner,  new MyAdapterFilms(Const.MOVIE_TYPE_ALL, products.getData()));
					 ScreenPhimHot.getGridFilms(owner).setAdapter(ScreenPhimHot.getAdapter(owner));
				 }else{
					 ScreenPhimHot.getAdapter(owner).addListFilms(products.getData());
				 }					
			 }				 
		
		 }
		 
		 // Null-checked because an end response on the first page leaves no adapter.
		 if(ScreenPhimHot.getAdapter(owner) != null){
			 ScreenPhimHot.getAdapter(owner).notifyDataSetChanged();
		 }				
		
		 // The progress dialog closes on every success path, including a null parse.
		 MainActivity.getInstance().dismissProgressDialog();
	}
	
	@Override
	public void onFailure() {
		// A failure shows error_load and leaves the page counter, loading flag and adapter
		// untouched.
		Utils.showToast(owner.getActivity(), R.string.error_load);
		MainActivity.getInstance().dismissProgressDialog();
	}

}
