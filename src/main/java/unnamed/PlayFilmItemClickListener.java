/*
 * Starts playback on the detail screen for the tapped list row, passing its position unchanged to
 * playFilm.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ellevan.dangcaphd.fragment.ScreenMovieDetail;

public class PlayFilmItemClickListener implements AdapterView.OnItemClickListener{
	final ScreenMovieDetail owner;	  
	public PlayFilmItemClickListener(ScreenMovieDetail detail){
		this.owner = detail;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.playFilm(position);		
	}

}
