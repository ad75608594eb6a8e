/*
 * Handles the reply to a subscription renewal on the pay screen. Status 1 copies the returned
 * expiry date, user name and expiry flag into the application's shared user info, refreshes it
 * through MainActivity, and shows a success toast. Any other status shows the server message.
 */
package unnamed;

import com.google.gson.Gson;
import com.ellevan.dangcaphd.MainActivity;
import com.ellevan.dangcaphd.MyApplication;
import com.ellevan.dangcaphd.R;
import com.ellevan.dangcaphd.fragment.ScreenPay;
import com.ellevan.dangcaphd.model.ItemResponseUserInfo;
import com.ellevan.dangcaphd.utils.CustomJsonHandler;
import com.ellevan.dangcaphd.utils.Utils;

import org.apache.http.Header;
import org.json.JSONObject;

public class UserInfoPayHandler extends CustomJsonHandler{
	
	final ScreenPay owner;
	public UserInfoPayHandler(ScreenPay pay){
		owner = pay;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		// A null body and a transport failure both fall back to the pay screen's displayMessage.
		if (response != null) {
			ItemResponseUserInfo userInfo = new Gson().fromJson(response.toString(), ItemResponseUserInfo.class);
			if (userInfo != null && userInfo.getStatus() == 1) {
				// When data is missing, the success toast still shows; only the user-info copy is
				// skipped.
				if(userInfo.getData() != null){
					MyApplication.getInstance().getUserInfo().setDate_exp(userInfo.getData().getDate_exp());
					MyApplication.getInstance().getUserInfo().setUser_name(userInfo.getData().getUser_name());
					MyApplication.getInstance().getUserInfo().setIs_expire(userInfo.getData().getIs_expire());
					
					MainActivity.getInstance().initUserInfo();
				}
				Utils.showToast(owner.getActivity(), R.string.gia_han_thanh_cong);
			}else{
				Utils.showToast(owner.getActivity(), userInfo.getMessage());
			}
		} else {
			ScreenPay.displayMessage(owner);
		}
	}
	
	@Override
	public void onFailure() {
		ScreenPay.displayMessage(owner);	
	}

}
