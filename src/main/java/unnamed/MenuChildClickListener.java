/*
 * Handles a tap on a drawer submenu entry. It records the group and child indexes on the activity,
 * marks the row checked, closes the drawer, and swaps in a ScreenListMovie for that selection. The
 * fragment tag joins the group id, the child's page type and the child id, so each entry gets its
 * own tag.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.ellevan.dangcaphd.MainActivity;
import com.ellevan.dangcaphd.fragment.ScreenListMovie;
import com.ellevan.dangcaphd.model.ItemMenu;
import com.ellevan.dangcaphd.model.ItemMenuSub;

public class MenuChildClickListener implements ExpandableListView.OnChildClickListener {

	final MainActivity activity;

	public MenuChildClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// The indexes are stored first because the group item lookup and
		// ScreenListMovie.newInstance below read them back from the activity.
		MainActivity.setMenuChildIndex(activity, childPosition);
		MainActivity.setMenuGroupIndex(activity, groupPosition);
		parent.setItemChecked(
				parent.getFlatListPosition(ExpandableListView
						.getPackedPositionForChild(groupPosition,
								childPosition)), true);
		MainActivity.getDrawerLayout(activity).closeDrawer(MainActivity.getDrawerContent(activity));
		ItemMenuSub temp = MainActivity.getMenuAdapter(activity).getChild(
				groupPosition, childPosition);
		ItemMenu groupItem = MainActivity.getMenuAdapter(activity).getGroupItem(MainActivity.getMenuGroupIndex(activity));
		// The leading empty string forces string concatenation, so group id 12, page type 3 and id
		// 45 give the tag "12345" rather than a sum.
		activity.changeFragment("" + groupItem.getId() + temp.getPage_type() + temp.getId(),
				ScreenListMovie.newInstance(MainActivity.getMenuGroupIndex(activity),
						MainActivity.getMenuChildIndex(activity)), false, true);
		// Returning true tells ExpandableListView the child click was consumed.
		return true;
	}

}
