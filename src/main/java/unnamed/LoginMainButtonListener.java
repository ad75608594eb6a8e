package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.LoginActivity;

public class LoginMainButtonListener implements View.OnClickListener {

	final LoginActivity activity;

	public LoginMainButtonListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loginDefault();
	}

}
