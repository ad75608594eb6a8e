/*
 * Click listener that switches LoginActivity from its main panel to the register panel.
 */
package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.LoginActivity;

public class OpenRegisterClickListener implements View.OnClickListener {

	final LoginActivity activity;

	public OpenRegisterClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens the register panel over the login panel.
		LoginActivity.getMainPanel(activity).setVisibility(View.GONE);
		LoginActivity.getRegisterPanel(activity).setVisibility(View.VISIBLE);
		// Sets the same sub-panel flag as the forgot-password listener, so one flag covers both
		// panels.
		LoginActivity.setSubPanelShown(activity, true);
	}

}
