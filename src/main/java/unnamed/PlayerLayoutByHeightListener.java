/*
 * Sizes the detail screen's root layout once, after a global layout pass. It fills the full screen
 * height and sets the width to 9/16 of that height.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.ellevan.dangcaphd.MyApplication;
import com.ellevan.dangcaphd.fragment.ScreenMovieDetail;

public class PlayerLayoutByHeightListener implements ViewTreeObserver.OnGlobalLayoutListener{
	final ScreenMovieDetail owner;
	public PlayerLayoutByHeightListener(ScreenMovieDetail detail){
		owner = detail;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout() {
		// The listener removes itself first, so the resize does not repeat on later layout passes.
		// JELLY_BEAN and newer use removeOnGlobalLayoutListener; older releases use
		// removeGlobalOnLayoutListener.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
			ScreenMovieDetail.getRootLayout(owner).getViewTreeObserver().removeOnGlobalLayoutListener(this); 
		}else{
			ScreenMovieDetail.getRootLayout(owner).getViewTreeObserver().removeGlobalOnLayoutListener(this); 
		}
		// Multiplying before dividing keeps integer precision: a screen height of 1920 gives 1920
		// * 9 / 16 = 1080.
		int width = (MyApplication.getInstance().getScreenHeight() * 9 / 16);
	    ViewGroup.LayoutParams params = ScreenMovieDetail.getRootLayout(owner).getLayoutParams();  
	    params.width = width;  
	    params.height = MyApplication.getInstance().getScreenHeight(); 	       
	    ScreenMovieDetail.getRootLayout(owner).setLayoutParams(params);               
	}

}
