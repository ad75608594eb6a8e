/*
 * Button listener that always starts playback at index 0 through the detail screen's playFilm.
 */
package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.fragment.ScreenMovieDetail;

public class PlayFirstClickListener implements View.OnClickListener{
	final ScreenMovieDetail owner;	  
	public PlayFirstClickListener(ScreenMovieDetail detail){
		this.owner = detail;
	}

	@Override
	public void onClick(View v) {
		owner.playFilm(0);
	}

}
