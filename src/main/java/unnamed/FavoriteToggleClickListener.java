/*
 * Toggles the favorite state of the film on the detail screen. A favorite value above zero calls
 * doUnfavotite; zero or below calls doFavorite.
 */
package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.fragment.ScreenMovieDetail;

public class FavoriteToggleClickListener implements View.OnClickListener{
	final ScreenMovieDetail owner;	  
	public FavoriteToggleClickListener(ScreenMovieDetail main){
		this.owner = main;
	}
	@Override
	public void onClick(View v) {
		if(ScreenMovieDetail.getFilmDetail(owner).getFavorite() > 0){
			owner.doUnfavotite();
		}else{
			owner.doFavorite();
		}
		
	}

}
