/*
 * Wires a load-more button of ScreenPhimHot to its static reloadMovies, passing the owner it was
 * built with.
 */
package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.fragment.ScreenPhimHot;

/**
 * Reloads the owning ScreenPhimHot's movies on every click.
 */
public class HotLoadMoreListener implements View.OnClickListener{
	
	final ScreenPhimHot owner;
	
	public HotLoadMoreListener(ScreenPhimHot hot){
		owner = hot;
	}

	@Override
	public void onClick(View v) {
		ScreenPhimHot.reloadMovies(owner);
	}

}
