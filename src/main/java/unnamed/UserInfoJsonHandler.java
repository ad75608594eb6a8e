/*
 * Reply handler for ScreenUserInfo's update requests. Gson parses the JSON into
 * ItemResponseUserInfo; only status 1 with data replaces MyApplication's user, then the broadcast
 * and displayNotice follow in that order. A reply that parses but fails that check takes the
 * message branch instead.
 */
package unnamed;

import android.content.Intent;

import com.google.gson.Gson;
import com.ellevan.dangcaphd.MainActivity;
import com.ellevan.dangcaphd.MyApplication;
import com.ellevan.dangcaphd.R;
import com.ellevan.dangcaphd.fragment.ScreenUserInfo;
import com.ellevan.dangcaphd.model.ItemResponseUserInfo;
import com.ellevan.dangcaphd.model.ItemUserInfo;
import com.ellevan.dangcaphd.utils.CustomJsonHandler;
import com.ellevan.dangcaphd.utils.Utils;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Stores the updated user the server answers with, tells the drawer (update-info broadcast) and
 * shows the screen's notice; a refusal shows its message, a failure the server-not-responding toast.
 */
public class UserInfoJsonHandler extends CustomJsonHandler {

	final ScreenUserInfo owner;

	public UserInfoJsonHandler(ScreenUserInfo info) {
		owner = info;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		ItemResponseUserInfo userInfo = new Gson().fromJson(response.toString(), ItemResponseUserInfo.class);
		if (userInfo != null && userInfo.getStatus() == 1 && userInfo.getData() != null) {
			ItemUserInfo data = userInfo.getData();
			// An answer without the password keeps the stored one.
			if (data.getPassword() == null) {
				// The old password comes from the user MyApplication still holds, before
				// setUserInfo replaces it.
				data.setPassword(MyApplication.getInstance().getUserInfo().getPassword());
			}
			// Unlike the login handler, this does not call saveUserState, so only the in-memory
			// user changes here.
			MyApplication.getInstance().setUserInfo(data);
			owner.getActivity().sendBroadcast(new Intent("com.ellevan.dangcaphd.updateinfo")
					.putExtra(MainActivity.MAIN_USERNAME, data.getUser_name())
					.putExtra(MainActivity.MAIN_USERDATE, data.getDate_exp()));
			ScreenUserInfo.displayNotice(owner);
		} else if (userInfo != null) {
			Utils.showToast(owner.getActivity(), userInfo.getMessage());
		}
	}

	@Override
	public void onFailure() {
		Utils.showToast(owner.getActivity(), R.string.msg_server_not_response);
	}

}
