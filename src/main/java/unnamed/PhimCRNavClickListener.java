/*
 * Forwards a click on a ScreenMain view to gotoPhimCR on the MainActivity singleton, which carries
 * out the navigation; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.MainActivity;
import com.ellevan.dangcaphd.fragment.ScreenMain;

public class PhimCRNavClickListener implements View.OnClickListener {
	final ScreenMain fragment;
	public PhimCRNavClickListener(ScreenMain fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		MainActivity.getInstance().gotoPhimCR();
	}
	
}
