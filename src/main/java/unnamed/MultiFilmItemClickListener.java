/*
 * Item-click listener for ScreenMain's multi list; it fetches the tapped film from the multi
 * adapter and opens ScreenMovieDetail with its id, titled with its name.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ellevan.dangcaphd.fragment.ScreenMain;
import com.ellevan.dangcaphd.fragment.ScreenMovieDetail;

/**
 * Opens the detail screen for the tapped item, looked up in the multi adapter; ignored while that
 * adapter is null.
 */
public class MultiFilmItemClickListener implements AdapterView.OnItemClickListener{
	
	final ScreenMain owner;
	public MultiFilmItemClickListener(ScreenMain main){
		owner = main;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	
		 if(ScreenMain.getMultiAdapter(owner) != null){			 
			 // Both lookups use the same position, so title and id come from one film.
			 owner.changeFragment(ScreenMain.getMultiAdapter(owner).getItem(position).getName(), ScreenMovieDetail.newInstance(ScreenMain.getMultiAdapter(owner).getItem(position).getId()), true, false);
		 }
	}

}
