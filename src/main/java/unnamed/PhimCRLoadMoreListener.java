/*
 * Binds a load-more button to ScreenPhimCR's static reloadMovies for the screen passed in at
 * construction.
 */
package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.fragment.ScreenPhimCR;

/**
 * Reloads the owning ScreenPhimCR's movies on every click.
 */
public class PhimCRLoadMoreListener implements View.OnClickListener{
	
	final ScreenPhimCR owner;
	
	public PhimCRLoadMoreListener(ScreenPhimCR cr){
		owner = cr;
	}

	@Override
	public void onClick(View v) {
		ScreenPhimCR.reloadMovies(owner);
	}

}
