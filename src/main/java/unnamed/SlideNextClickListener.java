/*
 * Click listener for the slide pager's next control on ScreenMain.
 */
package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.fragment.ScreenMain;

/**
 * Advances the slide pager one step per click; does nothing until the pager exists.
 */
public class SlideNextClickListener implements View.OnClickListener{
	final ScreenMain owner;
	public SlideNextClickListener(ScreenMain main){
		owner = main;
	}
	
	@Override
	public void onClick(View v) {
		 if (ScreenMain.getSlidePager(owner) != null) {
			 // scrollOnce(false) steps forward; SlidePreviousClickListener passes true to step
			 // back.
			 ScreenMain.getSlidePager(owner).scrollOnce(false);
         }       
	}

}
