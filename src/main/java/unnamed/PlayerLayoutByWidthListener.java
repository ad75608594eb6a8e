/*
 * Sizes the detail screen's root layout once, after a global layout pass. It spans the full screen
 * width with a 16:9 height.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.ellevan.dangcaphd.MyApplication;
import com.ellevan.dangcaphd.fragment.ScreenMovieDetail;

public class PlayerLayoutByWidthListener implements ViewTreeObserver.OnGlobalLayoutListener{
	
	final ScreenMovieDetail owner;
	public PlayerLayoutByWidthListener(ScreenMovieDetail detail){
		owner = detail;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout() {
		// Detaching first makes this a one-shot resize; the API check picks the removal method
		// available on the running release.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
			ScreenMovieDetail.getRootLayout(owner).getViewTreeObserver().removeOnGlobalLayoutListener(this); 
		}else{
			ScreenMovieDetail.getRootLayout(owner).getViewTreeObserver().removeGlobalOnLayoutListener(this); 
		}
		// Multiplying before dividing keeps integer precision: a width of 1080 gives 1080 * 9 / 16
		// = 607, with the remainder dropped.
		int height = (MyApplication.getInstance().getScreenWitdh() * 9 / 16);
	    ViewGroup.LayoutParams params = ScreenMovieDetail.getRootLayout(owner).getLayoutParams();  
	    params.height = height;  
	    params.width = MyApplication.getInstance().getScreenWitdh();          
	    ScreenMovieDetail.getRootLayout(owner).setLayoutParams(params);            
	}
}
