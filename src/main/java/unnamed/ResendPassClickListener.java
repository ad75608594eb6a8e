/*
 * Forwards any click to the login activity's doResendPass, ignoring which view was clicked.
 */
package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.LoginActivity;

public class ResendPassClickListener implements View.OnClickListener {

	final LoginActivity activity;

	public ResendPassClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.doResendPass();
	}

}
