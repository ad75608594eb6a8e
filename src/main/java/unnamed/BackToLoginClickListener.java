/*
 * Click handler that switches the login activity's panels back to the main one through its static
 * accessors.
 */
package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.LoginActivity;

public class BackToLoginClickListener implements View.OnClickListener {

	final LoginActivity activity;

	public BackToLoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Goes back from the register panel to the login panel.
		LoginActivity.getRegisterPanel(activity).setVisibility(View.GONE);
		LoginActivity.getMainPanel(activity).setVisibility(View.VISIBLE);
		// Records in the activity that no sub panel is shown.
		LoginActivity.setSubPanelShown(activity, false);
	}

}
