/*
 * Item-click listener for the ScreenPhimHot grid; it looks the tapped position up in that screen's
 * adapter and opens a ScreenMovieDetail for its id through changeFragment.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ellevan.dangcaphd.fragment.ScreenMovieDetail;
import com.ellevan.dangcaphd.fragment.ScreenPhimHot;

/**
 * Opens the detail screen for the tapped grid item, titled with its name; ignored until the
 * adapter exists.
 */
public class HotFilmItemClickListener implements AdapterView.OnItemClickListener{
	
	final ScreenPhimHot owner;
	public HotFilmItemClickListener(ScreenPhimHot hot){
		this.owner = hot;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		 if(ScreenPhimHot.getAdapter(owner) != null){			 
			 // Title and id are both read at the same position, so they always name one film.
			 owner.changeFragment(ScreenPhimHot.getAdapter(owner).getItem(position).getName(), ScreenMovieDetail.newInstance(ScreenPhimHot.getAdapter(owner).getItem(position).getId()), true, false);
		 }		
	}

}
