/*
 * Opens the detail screen for the film tapped in the main screen's single-film list. It hands the
 * item's name, and a ScreenMovieDetail created from its id, to changeFragment.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ellevan.dangcaphd.fragment.ScreenMain;
import com.ellevan.dangcaphd.fragment.ScreenMovieDetail;

public class SingleFilmItemClickListener implements AdapterView.OnItemClickListener{
	
	final ScreenMain owner;
	public SingleFilmItemClickListener(ScreenMain main){
		owner = main;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		 // With no adapter, no page has loaded yet, so the tap is ignored.
		 if(ScreenMain.getSingleAdapter(owner) != null){			 
			 owner.changeFragment(ScreenMain.getSingleAdapter(owner).getItem(position).getName(), ScreenMovieDetail.newInstance(ScreenMain.getSingleAdapter(owner).getItem(position).getId()), true, false);
		 }
	}

}
