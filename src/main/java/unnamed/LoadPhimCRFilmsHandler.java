/*
 * Receives one page of films for the ScreenPhimCR grid and either appends it or marks the list
 * exhausted. The page counter, adapter and loading flag live on the screen and are read and
 * written through its static accessors, so consecutive replies build one growing list.
 */
package unnamed;

import com.google.gson.Gson;
import com.ellevan.dangcaphd.MainActivity;
import com.ellevan.dangcaphd.R;
import com.ellevan.dangcaphd.adapter.MyAdapterFilms;
import com.ellevan.dangcaphd.fragment.ScreenPhimCR;
import com.ellevan.dangcaphd.model.ItemResponseFilms;
import com.ellevan.dangcaphd.utils.Const;
import com.ellevan.dangcaphd.utils.CustomJsonHandler;
import com.ellevan.dangcaphd.utils.Utils;

import org.apache.http.Header;
import org.json.JSONObject;

public class LoadPhimCRFilmsHandler extends CustomJsonHandler{
	
	final ScreenPhimCR owner;	
	
	public LoadPhimCRFilmsHandler(ScreenPhimCR cr){
		owner = cr;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		ItemResponseFilms products = new Gson().fromJson(response.toString(), ItemResponseFilms.class);  
		 if(products != null){
			 // Status 0 ends paging: the loading flag is set true, and the load-more button is
			 // disabled with the het_phim_roi text.
			 if(products.getStatus() == 0){
				 ScreenPhimCR.setLoading(owner, true);	
				 ScreenPhimCR.getBtnLoadMore(owner).setText(R.string.het_phim_roi);
				 ScreenPhimCR.getBtnLoadMore(owner).setEnabled(false);
			 }else{
				 // Any nonzero status advances the page counter by one, for example from 1 to 2,
				 // before the films are added.
				 ScreenPhimCR.setPage(owner, ScreenPhimCR.getPage(owner) + 1);				 			 
				 // The first page creates the adapter with MOVIE_TYPE_ALL and attaches it to the
				 // grid; later pages append to that same adapter.
				 if(ScreenPhimCR.getAdapter(owner) == null){
					 ScreenPhimCR.setAdapter(owner,  new MyAdapterFilms(Const.MOVIE_TYPE_ALL, products.getData()));
					 ScreenPhimCR.getGridFilms(owner).setAdapter(ScreenPhimCR.getAdapter(owner));
				 }else{
					 ScreenPhimCR.getAdapter(owner).addListFilms(products.getData());
				 }					
			 }				 
		
		 }
		 
		 // This notifies whenever an adapter exists, even after a status-0 reply or a null parse.
		 if(ScreenPhimCR.getAdapter(owner) != null){
			 ScreenPhimCR.getAdapter(owner).notifyDataSetChanged();
		 }				
		
		 MainActivity.getInstance().dismissProgressDialog();
	}
	
	@Override
	public void onFailure() {
		Utils.showToast(owner.getActivity(), R.string.error_load);
		MainActivity.getInstance().dismissProgressDialog();
	}

}
