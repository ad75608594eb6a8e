/*
 * Handles the reply to a remove-favorite request. Unless the parsed status is -1, the detail
 * screen's film gets favorite 0 and its button label is refreshed, so the toggle listener picks
 * doFavorite on the next tap.
 */
package unnamed;

import com.google.gson.Gson;
import com.ellevan.dangcaphd.MainActivity;
import com.ellevan.dangcaphd.R;
import com.ellevan.dangcaphd.fragment.ScreenMovieDetail;
import com.ellevan.dangcaphd.model.ItemResponse;
import com.ellevan.dangcaphd.utils.CustomJsonHandler;
import com.ellevan.dangcaphd.utils.Utils;

import org.apache.http.Header;
import org.json.JSONObject;

public class RemoveFavoriteHandler extends CustomJsonHandler{
	
	final ScreenMovieDetail owner;
	
	public RemoveFavoriteHandler(ScreenMovieDetail detail){
		owner = detail;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		ItemResponse products = new Gson().fromJson(response.toString(), ItemResponse.class);  
		if(products != null){
			// Only -1 is a refusal and shows the server message; every other status clears the
			// flag.
			if(products.getStatus() == -1){
				 Utils.showToast(owner.getActivity(), products.getMessage());  
			}else{
				ScreenMovieDetail.getFilmDetail(owner).setFavorite(0);
				owner.updateTextButtonFavorite();
			}			
		}
		// The dialog is dismissed on every success reply, including one that Gson parses to null.
		MainActivity.getInstance().dismissProgressDialog();
	}

	@Override
	public void onFailure() {		
		Utils.showToast(owner.getActivity(), R.string.error_load);
		MainActivity.getInstance().dismissProgressDialog();
	}	

}
