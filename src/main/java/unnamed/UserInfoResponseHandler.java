/*
 * Handles a user-info response. On status 1 the returned user is given the password that was
 * passed to the constructor and stored as the application's user. The email and password are then
 * written to preferences under the login-success keys. Any other status, or a null response,
 * changes nothing.
 */
package unnamed;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.ellevan.dangcaphd.MainActivity;
import com.ellevan.dangcaphd.MyApplication;
import com.ellevan.dangcaphd.model.ItemResponseUserInfo;
import com.ellevan.dangcaphd.utils.Const;
import com.ellevan.dangcaphd.utils.LibPreferenceConnector;

import org.apache.http.Header;
import org.json.JSONObject;

public class UserInfoResponseHandler extends JsonHttpResponseHandler {
	
	final MainActivity activity;
	private final String email;
	private final String password;
	
	/**
	 * The parameters are ordered password first, then email, which is the reverse of the field
	 * order, so callers must pass them in that order.
	 */
	public UserInfoResponseHandler(MainActivity activity, String password, String email) {
		this.activity = activity;
		this.email = email;
		this.password = password;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		if (response != null) {
			Gson gson = new Gson();
			ItemResponseUserInfo temp = gson.fromJson(response.toString(),
					ItemResponseUserInfo.class);
			if (temp != null && temp.getStatus() == 1) {
				temp.getData().setPassword(password);
				MyApplication.getInstance().setUserInfo(temp.getData());
				LibPreferenceConnector.writeString(activity, Const.EMAIL_LOGIN_SUCCESS, email);
				LibPreferenceConnector.writeString(activity, Const.PASS_LOGIN_SUCCESS, password);
			}
		}
	}
}
