/*
 * Handles the register reply for LoginActivity, extending JsonHttpResponseHandler directly rather
 * than CustomJsonHandler. A parsed reply with status 1 fills the login form with the new email and
 * password and calls onBackPressed; the server's message is shown afterwards. A null body and all
 * three failure callbacks show the activity's showResendDoneToast message.
 */
package unnamed;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.ellevan.dangcaphd.LoginActivity;
import com.ellevan.dangcaphd.model.ItemResponse;
import com.ellevan.dangcaphd.utils.Utils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class RegisterResponseHandler extends JsonHttpResponseHandler {
	
	final LoginActivity activity;
	private final String email;
	private final String password;
	
	public RegisterResponseHandler(LoginActivity activity, String email, String password) {
		this.activity = activity;
		this.email = email;
		this.password = password;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		// Exceptions from parsing or the UI updates are caught and printed rather than passed back
		// to the HTTP library.
		try {
			if (response != null) {
				Gson gson = new Gson();
				ItemResponse temp = gson.fromJson(response.toString(),
						ItemResponse.class);
				if (temp != null && temp.getStatus() == 1) {
					LoginActivity.getEmailInput(activity).setText(email);
					LoginActivity.getPasswordInput(activity).setText(password);
					activity.onBackPressed();
				} 
				Utils.showToast(LoginActivity.getContext(activity), temp.getMessage());
			} else {
				LoginActivity.showResendDoneToast(activity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The three failure overloads cover a plain-text, array and object error body; all show the
	 * same toast.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		LoginActivity.showResendDoneToast(activity);
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONArray errorResponse) {
		LoginActivity.showResendDoneToast(activity);
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		LoginActivity.showResendDoneToast(activity);
	}
}
