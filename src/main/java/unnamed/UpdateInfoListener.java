/*
 * Click listener whose tap calls doUpdateUserInfo on the ScreenUserInfo given at construction.
 */
package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.fragment.ScreenUserInfo;

/**
 * Forwards the click to the owner's doUpdateUserInfo.
 */
public class UpdateInfoListener implements View.OnClickListener {

	final ScreenUserInfo owner;

	public UpdateInfoListener(ScreenUserInfo info) {
		owner = info;
	}

	@Override
	public void onClick(View v) {
		owner.doUpdateUserInfo();
	}

}
