/*
 * On click, swaps in a new ScreenUserInfo under the fixed tag "ScreenUserInfo" and closes the
 * drawer, the same steps the group menu uses for its fragment entries.
 */
package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.MainActivity;
import com.ellevan.dangcaphd.fragment.ScreenUserInfo;

public class UserInfoMenuClickListener implements View.OnClickListener {

	final MainActivity activity;

	public UserInfoMenuClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.changeFragment("ScreenUserInfo", new ScreenUserInfo(),
				false, true);
		MainActivity.getDrawerLayout(activity).closeDrawer(MainActivity.getDrawerContent(activity));
	}


}
