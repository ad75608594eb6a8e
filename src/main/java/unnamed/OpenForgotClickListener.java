/*
 * Click listener that switches LoginActivity from its main panel to the forgot-password panel.
 */
package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.LoginActivity;

public class OpenForgotClickListener implements View.OnClickListener {

	final LoginActivity activity;

	public OpenForgotClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens the forgot-password panel over the login panel.
		LoginActivity.getMainPanel(activity).setVisibility(View.GONE);
		LoginActivity.getForgotPanel(activity).setVisibility(View.VISIBLE);
		// Sets the sub-panel flag after the swap, the same call the register listeners make.
		LoginActivity.setSubPanelShown(activity, true);
	}

}
