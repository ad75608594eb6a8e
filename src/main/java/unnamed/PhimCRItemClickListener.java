/*
 * Opens the detail screen for the film tapped in the ScreenPhimCR grid. It passes the item's name,
 * and a ScreenMovieDetail built from its id, to changeFragment.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ellevan.dangcaphd.fragment.ScreenMovieDetail;
import com.ellevan.dangcaphd.fragment.ScreenPhimCR;

public class PhimCRItemClickListener implements AdapterView.OnItemClickListener{
	
	final ScreenPhimCR owner;
	public PhimCRItemClickListener(ScreenPhimCR cr){
		this.owner = cr;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		 // Taps made before the first page has created the adapter are ignored.
		 if(ScreenPhimCR.getAdapter(owner) != null){			 
			 owner.changeFragment(ScreenPhimCR.getAdapter(owner).getItem(position).getName(), ScreenMovieDetail.newInstance(ScreenPhimCR.getAdapter(owner).getItem(position).getId()), true, false);
		 }		
	}

}
