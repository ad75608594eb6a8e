/*
 * Forwards any click to the login activity's doRegister, ignoring which view was clicked.
 */
package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.LoginActivity;

public class RegisterClickListener implements View.OnClickListener {

	final LoginActivity activity;

	public RegisterClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.doRegister();
	}

}
