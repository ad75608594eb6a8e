/*
 * Click listener that moves LoginActivity from its forgot-password panel straight to the register
 * panel.
 */
package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.LoginActivity;

public class ShowRegisterClickListener implements View.OnClickListener {

	final LoginActivity activity;

	public ShowRegisterClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Shows the register panel in place of the forgot-password panel.
		LoginActivity.getForgotPanel(activity).setVisibility(View.GONE);
		LoginActivity.getRegisterPanel(activity).setVisibility(View.VISIBLE);
		// The sub-panel flag stays true, since a sub-panel is still open after the swap.
		LoginActivity.setSubPanelShown(activity, true);
	}

}
