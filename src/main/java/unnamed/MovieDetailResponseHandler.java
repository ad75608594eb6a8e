/*
 * Loads the full detail of one film into the movie detail screen. A successful reply stores the
 * parsed film on the screen, hides the poster view, starts an image load chosen by orientation,
 * and then calls refreshDetail. A reply without film data, and each of the three failure
 * overloads, goes to reportError instead. This handler extends JsonHttpResponseHandler directly
 * and never touches the progress dialog.
 */
package unnamed;

import android.view.View;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellevan.dangcaphd.fragment.ScreenMovieDetail;
import com.ellevan.dangcaphd.model.ItemResponseFilmDetail;
import com.ellevan.dangcaphd.model.MyParseJson;
import com.ellevan.dangcaphd.utils.MyImageLoadListener;
import com.ellevan.dangcaphd.utils.Utils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class MovieDetailResponseHandler extends JsonHttpResponseHandler {
	final ScreenMovieDetail owner;
	
	public MovieDetailResponseHandler(ScreenMovieDetail screenMovieDetail){
		this.owner = screenMovieDetail;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {				
		
		 ItemResponseFilmDetail products = new Gson().fromJson(response.toString(), ItemResponseFilmDetail.class); 
		 // The film is stored before the null check, so a reply without data sets the screen's
		 // film to null.
		 ScreenMovieDetail.setFilmDetail(owner, products.getData());		
		 // The poster is hidden before any image request is made, and the loading bar is handed to
		 // MyImageLoadListener for the fetch.
		 ScreenMovieDetail.getPosterImage(owner).setVisibility(View.INVISIBLE);
		 if(ScreenMovieDetail.getFilmDetail(owner) != null){
			 // Landscape uses the film image URL and loads nothing when it is null or empty.
			 // Portrait prefers the banner and falls back to the thumbnail URL.
			 if(Utils.isScreenLandscape(owner.getActivity())){
				 if(ScreenMovieDetail.getFilmDetail(owner).getImage().getUrl() != null && !ScreenMovieDetail.getFilmDetail(owner).getImage().getUrl().equals("")){
					 ImageLoader.getInstance().
					 displayImage(ScreenMovieDetail.getFilmDetail(owner).getImage().getUrl(), ScreenMovieDetail.getPosterImage(owner), MyImageLoadListener.options, new MyImageLoadListener(ScreenMovieDetail.getLoadingBar(owner))); 
				 }
			}else{
				if (ScreenMovieDetail.getFilmDetail(owner).getBanner() != null && !ScreenMovieDetail.getFilmDetail(owner).getBanner().equals("")) {
					ImageLoader.getInstance().displayImage(
							ScreenMovieDetail.getFilmDetail(owner).getBanner(), ScreenMovieDetail.getPosterImage(owner),
							MyImageLoadListener.options, new MyImageLoadListener(ScreenMovieDetail.getLoadingBar(owner)));
				} else {
					ImageLoader.getInstance().displayImage(ScreenMovieDetail.getFilmDetail(owner).getImage().getUrl_thumb(),
							ScreenMovieDetail.getPosterImage(owner), MyImageLoadListener.options, new MyImageLoadListener(ScreenMovieDetail.getLoadingBar(owner)));				
				}
			}
			 ScreenMovieDetail.refreshDetail(owner); 
			
		 }else{
			 ScreenMovieDetail.reportError(owner, products.getMessage());
		 }			
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		// Each failure overload passes along whatever text the error body offers: the raw string
		// here, and text taken from the parsed JSON in the other two.
		ScreenMovieDetail.reportError(owner, responseString);
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONArray errorResponse) {
		ScreenMovieDetail.reportError(owner, MyParseJson.getString(errorResponse));
	}
	
	@Override
	  public void onFailure(int statusCode, Header[] headers,
	          Throwable throwable, JSONObject errorResponse) {
		ScreenMovieDetail.reportError(owner, MyParseJson.getString(errorResponse));
	}	

}
