/*
 * Toggles the navigation drawer on each click: if the activity's drawer content is open it is
 * closed, otherwise it is opened.
 */
package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.MainActivity;

public class DrawerToggleClickListener implements View.OnClickListener {

	final MainActivity activity;

	public DrawerToggleClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The open state is read fresh on every click, so the toggle follows the drawer's state at
		// the moment of the click.
		if (MainActivity.getDrawerLayout(activity).isDrawerOpen(MainActivity.getDrawerContent(activity))) {
			MainActivity.getDrawerLayout(activity).closeDrawer(MainActivity.getDrawerContent(activity));
		} else {
			MainActivity.getDrawerLayout(activity).openDrawer(MainActivity.getDrawerContent(activity));
		}
	}

}
