/*
 * Click listener that runs the owning LoginActivity's loginDefault on every tap, with no checks of
 * its own.
 */
package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.LoginActivity;

public class LoginClickListener implements View.OnClickListener {

	final LoginActivity activity;

	public LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loginDefault();
	}

}
