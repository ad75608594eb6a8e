/*
 * Loads the drawer menu from a JSON response. On status 1 it either builds the first
 * MenuExpandableListAdapter from the response, or, when the activity already holds a menu, refills
 * the sub-lists of that menu's second and third groups from the response's first two groups and
 * rebuilds the adapter over it. The adapter is then set on the menu list. Parse errors and request
 * failures are only logged, and onFinish has an empty body.
 */
package unnamed;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.ellevan.dangcaphd.MainActivity;
import com.ellevan.dangcaphd.menu.MenuExpandableListAdapter;
import com.ellevan.dangcaphd.model.ItemResponseMenu;
import com.ellevan.libvlc.vlc.utils.AppLog;

import org.apache.http.Header;
import org.json.JSONObject;

public class MenuResponseHandler extends JsonHttpResponseHandler {
	
	final MainActivity activity;
	
	public MenuResponseHandler(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFinish() {
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		try {
			Gson gson = new Gson();
			ItemResponseMenu temp = gson.fromJson(response.toString(),
					ItemResponseMenu.class);
			if (temp != null && temp.getStatus() == 1) {
				// On the first load, the response object itself becomes the menu data.
				if (MainActivity.getMenuLeft(activity) == null) {
					MainActivity.setMenuAdapter(activity, new MenuExpandableListAdapter(MainActivity.getContext(activity), temp));
				} else {
					// setSubs appends, so the subs an earlier answer added are cleared first and a
					// new answer does not double them.
					MainActivity.getMenuLeft(activity).getData().get(1).getSubs().clear();
					MainActivity.getMenuLeft(activity).getData().get(2).getSubs().clear();
					// The held menu must have indexes 1 and 2, and the response must have indexes
					// 0 and 1. Otherwise an IndexOutOfBoundsException is caught below and the list
					// keeps its previous adapter.
					MainActivity.getMenuLeft(activity).getData().get(1).setSubs(temp.getData().get(0).getSubs());
					MainActivity.getMenuLeft(activity).getData().get(1).setSubs(temp.getData().get(1).getSubs());
					
					MainActivity.getMenuLeft(activity).getData().get(2).setSubs(temp.getData().get(0).getSubs());
					MainActivity.getMenuLeft(activity).getData().get(2).setSubs(temp.getData().get(1).getSubs());
					MainActivity.setMenuAdapter(activity, new MenuExpandableListAdapter(MainActivity.getContext(activity), MainActivity.getMenuLeft(activity)));
				}
				// Runs after both branches, so the list shows the adapter that was just built.
				MainActivity.getMenuList(activity).setAdapter(MainActivity.getMenuAdapter(activity));
			}
		} catch (Exception e) {
			AppLog.loge(MainActivity.MAIN_TAG, e.toString());
		}
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		AppLog.loge(MainActivity.MAIN_TAG, throwable.toString());
	}
}
