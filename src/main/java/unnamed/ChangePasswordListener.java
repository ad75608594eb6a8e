/*
 * Holds the user-info screen and passes every click to it without any checks of its own.
 */
package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.fragment.ScreenUserInfo;

/**
 * Forwards the click to the owner's doUpdateUserInfoPass.
 */
public class ChangePasswordListener implements View.OnClickListener {

	final ScreenUserInfo owner;

	public ChangePasswordListener(ScreenUserInfo info) {
		owner = info;
	}

	@Override
	public void onClick(View v) {
		owner.doUpdateUserInfoPass();
	}

}
