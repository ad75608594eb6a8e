/*
 * Routes a tap on a drawer group header by the group's id, converted with Integer.valueOf. Some
 * ids call the activity's navigation methods; others swap in the pay, setting or favorites
 * fragment under a fixed tag and close the drawer. One id logs the user out, and unknown ids do
 * nothing.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.ellevan.dangcaphd.MainActivity;
import com.ellevan.dangcaphd.fragment.ScreenListFavorite;
import com.ellevan.dangcaphd.fragment.ScreenPay;
import com.ellevan.dangcaphd.fragment.ScreenSetting;
import com.ellevan.dangcaphd.model.ItemMenu;

public class MenuGroupClickListener implements ExpandableListView.OnGroupClickListener {
	
	final MainActivity activity;

	public MenuGroupClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		ItemMenu temp = MainActivity.getMenuAdapter(activity).getGroupItem(groupPosition);
		switch (Integer.valueOf(temp.getId())) {
		case 2015:// Trang chủ
			activity.gotoTrangChu();
			break;
		case 2016:// phim hay
			activity.gotoPhimHot();
			break;
		case 2017:
			activity.gotoPhimCR();
			break;
		case 2020: // Nạp tiền
			// The drawer is closed here only in the fragment branches; the goto and logout
			// branches do not close it in this method.
			activity.changeFragment("ScreenPay", new ScreenPay(), false, true);
			MainActivity.getDrawerLayout(activity).closeDrawer(MainActivity.getDrawerContent(activity));
			break;
		case 2021: // Cài đặt
			activity.changeFragment("ScreenSetting", new ScreenSetting(), false,
					true);
			MainActivity.getDrawerLayout(activity).closeDrawer(MainActivity.getDrawerContent(activity));
			break;
		case 2022: // Thoát
			activity.logoutUserInfo();
			break;
		case 2023: // Danh sách yêu thích
			activity.changeFragment("ScreenListFavorite",
					new ScreenListFavorite(), false, true);
			MainActivity.getDrawerLayout(activity).closeDrawer(MainActivity.getDrawerContent(activity));
			break;
		default:
			break;
		}
		// Returning false lets ExpandableListView apply its default handling, so groups with
		// children still expand or collapse when tapped.
		return false;
	}

}
