package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.LoginActivity;

public class LoginFourthButtonListener implements View.OnClickListener {

	final LoginActivity activity;

	public LoginFourthButtonListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Goes back from the register panel to the login panel.
		LoginActivity.getRegisterPanel(activity).setVisibility(View.GONE);
		LoginActivity.getMainPanel(activity).setVisibility(View.VISIBLE);
		LoginActivity.setSubPanelShown(activity, false);
	}

}
