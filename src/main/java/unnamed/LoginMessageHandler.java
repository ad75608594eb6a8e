/*
 * Shows the server's reply to a login-screen request as a toast. On success the JSON is parsed
 * into an ItemResponse and its message is shown; on failure a generic error string is shown.
 */
package unnamed;

import com.google.gson.Gson;
import com.ellevan.dangcaphd.LoginActivity;
import com.ellevan.dangcaphd.R;
import com.ellevan.dangcaphd.model.ItemResponse;
import com.ellevan.dangcaphd.utils.CustomJsonHandler;
import com.ellevan.dangcaphd.utils.Utils;

import org.apache.http.Header;
import org.json.JSONObject;

public class LoginMessageHandler extends CustomJsonHandler {
	
	final LoginActivity activity;
	
	public LoginMessageHandler(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		Gson gson = new Gson();
		ItemResponse temp = gson.fromJson(response.toString(),
				ItemResponse.class);
		// When Gson yields null, nothing is shown for that reply.
		if (temp != null) {
			Utils.showToast(LoginActivity.getContext(activity), temp.getMessage());
		}
	}

	@Override
	public void onFailure() {
		Utils.showToast(LoginActivity.getContext(activity), R.string.msg_error);
	}
}
