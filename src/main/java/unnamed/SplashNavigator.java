/*
 * Runnable for the splash screen that opens MainActivity when the application holds user info, and
 * LoginActivity otherwise.
 */
package unnamed;

import android.content.Intent;

import com.ellevan.dangcaphd.LoginActivity;
import com.ellevan.dangcaphd.MainActivity;
import com.ellevan.dangcaphd.MyApplication;
import com.ellevan.dangcaphd.SplashScreen;

public class SplashNavigator implements Runnable {
	
	final SplashScreen screen;
	
	public SplashNavigator(SplashScreen screen) {
		this.screen = screen;
	}
	@Override
	public void run() {
		Class<?> cls = LoginActivity.class;
		if (MyApplication.getInstance().getUserInfo() != null) {
			cls = MainActivity.class;
		}
		
		Intent intent = new Intent(screen, cls);
		screen.startActivity(intent);
		// Finishing removes the splash from the back stack, so Back does not return to it.
		screen.finish();
	}

}
