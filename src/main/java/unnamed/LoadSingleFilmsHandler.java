/*
 * Receives a page of single films for the main screen's horizontal list and appends them to the
 * screen's shared adapter. It then clears the screen's single-list loading flag.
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

public class LoadSingleFilmsHandler extends CustomJsonHandler{
	
	final ScreenMain owner;
	public LoadSingleFilmsHandler(ScreenMain main){
		this.owner = main;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		 ItemResponseFilms products = new Gson().fromJson(response.toString(), ItemResponseFilms.class); 
		 if(products != null){
			 // There is no status check here: any reply that parses advances the page counter by
			 // one, and its data is added.
			 ScreenMain.setSinglePage(owner, ScreenMain.getSinglePage(owner) + 1);		
			 // The first reply creates the adapter with MOVIE_TYPE_SINGLE and attaches it to the
			 // list; later replies append to it.
			 if(ScreenMain.getSingleAdapter(owner) == null){				
				 ScreenMain.setSingleAdapter(owner, new MyAdapterFilms(Const.MOVIE_TYPE_SINGLE, products.getData())); 
				 ScreenMain.getSingleList(owner).setAdapter(ScreenMain.getSingleAdapter(owner));
			 }else{
				 ScreenMain.getSingleAdapter(owner).addListFilms(products.getData());
			 }
			 ScreenMain.getSingleAdapter(owner).notifyDataSetChanged();
		 }
		 // The flag is cleared on both the success and failure paths, whether or not the reply
		 // parsed.
		 ScreenMain.setSingleLoading(owner, false);	
	}
	
	@Override
	public void onFailure() {
		Utils.showToast(owner.getActivity(), R.string.error_load);
		ScreenMain.setSingleLoading(owner, false);	
	}

}
