/*
 * Click listener holding a ScreenMain; a tap calls gotoPhimle on the instance
 * MainActivity.getInstance returns.
 */
package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.MainActivity;
import com.ellevan.dangcaphd.fragment.ScreenMain;

/**
 * Forwards the click to the MainActivity singleton's gotoPhimle.
 */
public class PhimLeNavClickListener implements View.OnClickListener{
	final ScreenMain owner;
	public PhimLeNavClickListener(ScreenMain main){
		owner = main;
	}

	@Override
	public void onClick(View v) {
		MainActivity.getInstance().gotoPhimle();
	}

}
