package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.fragment.ScreenPhimCR;

/**
 * Reloads the owning ScreenPhimCR's movies on every click.
 */
public class PhimCRClickListener implements View.OnClickListener{
	
	final ScreenPhimCR owner;
	
	public PhimCRClickListener(ScreenPhimCR cr){
		owner = cr;
	}

	@Override
	public void onClick(View v) {
		ScreenPhimCR.reloadMovies(owner);
	}

}
