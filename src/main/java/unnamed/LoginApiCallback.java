/*
 * Handles the login reply for LoginActivity. Gson parses it into ItemResponseUserInfo; status 1
 * with data stores that user in MyApplication, saves it, writes email and password to preferences
 * and calls loginDone. Any other parsed reply shows the server's message, and a network failure
 * shows msg_server_not_response.
 */
package unnamed;

import org.apache.http.Header;
import org.json.JSONObject;

import com.ellevan.dangcaphd.LoginActivity;
import com.ellevan.dangcaphd.MyApplication;
import com.ellevan.dangcaphd.R;
import com.ellevan.dangcaphd.model.ItemResponseUserInfo;
import com.ellevan.dangcaphd.utils.Const;
import com.ellevan.dangcaphd.utils.CustomJsonHandler;
import com.ellevan.dangcaphd.utils.LibPreferenceConnector;
import com.ellevan.dangcaphd.utils.Utils;
import com.google.gson.Gson;

/**
 * Stores the signed-in user and its credentials, then ends the login screen.
 */
public class LoginApiCallback extends CustomJsonHandler {

	final LoginActivity activity;
	/**
	 * Kept from the form because the reply's user data is stored with this password set on it.
	 */
	private final String password;
	private final String email;

	public LoginApiCallback(LoginActivity activity, String password, String email) {
		this.activity = activity;
		this.password = password;
		this.email = email;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		ItemResponseUserInfo temp = new Gson().fromJson(response.toString(),
				ItemResponseUserInfo.class);
		// getStatus is null-checked first, since comparing a null Integer with 1 would unbox it
		// and throw.
		if (temp != null && temp.getStatus() != null && temp.getStatus() == 1
				&& temp.getData() != null) {
			// The password is set before setUserInfo and saveUserState, so the saved user holds
			// it.
			temp.getData().setPassword(password);
			MyApplication.getInstance().setUserInfo(temp.getData());
			MyApplication.getInstance().saveUserState();
			LibPreferenceConnector.writeString(activity, Const.EMAIL_LOGIN_SUCCESS, email);
			LibPreferenceConnector.writeString(activity, Const.PASS_LOGIN_SUCCESS, password);
			LoginActivity.loginDone(activity);
		} else if (temp != null) {
			Utils.showToast(LoginActivity.getContext(activity), temp.getMessage());
		}
	}

	@Override
	public void onFailure() {
		Utils.showToast(LoginActivity.getContext(activity), R.string.msg_server_not_response);
	}
}
