/*
 * Stateless helpers used by the screens. The toast helpers silently do nothing when given a null
 * context or message.
 */
package com.ellevan.dangcaphd.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.ellevan.dangcaphd.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Description: small helpers shared by the screens (toasts, keyboard, language, resources).
 */
public class Utils {

	public static void showToast(Context context, String message) {
		if (context != null && message != null) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	public static void showToast(Context context, int resId) {
		if (context != null) {
			Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
		}
	}

	public static void hideSoftKeyboard(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && view != null) {
			// The window token of any view in the window is enough to close the keyboard. A null
			// view skips the call.
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	// A password must be given and confirmed with the same text; the reason shows as a toast.
	public static boolean checkValidPass(Context context, String pass, String confirm) {
		// The checks run in order (empty password, empty confirmation, mismatch), and only the
		// first failure is shown. E.g. pass "a" with confirm "" reports the empty confirmation.
		if (pass == null || pass.length() == 0) {
			showToast(context, R.string.msg_empty_password);
			return false;
		}
		if (confirm == null || confirm.length() == 0) {
			showToast(context, R.string.msg_empty_confirm_password);
			return false;
		}
		if (!pass.equals(confirm)) {
			showToast(context, R.string.msg_password_not_match);
			return false;
		}
		return true;
	}

	// language is given as "vi_VN": language, then country.
	public static void changeLanguage(Activity activity, String language) {
		String[] parts = language.split("_");
		// E.g. "vi_VN" gives language vi and country VN, while "en" with no underscore gives a
		// locale with a language only.
		Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
		Locale.setDefault(locale);
		Configuration config = activity.getResources().getConfiguration();
		config.locale = locale;
		// Updates the running activity's resources. Views already inflated keep their old text
		// until they are rebuilt.
		activity.getResources().updateConfiguration(config,
				activity.getResources().getDisplayMetrics());
	}

	public static String getDataFromeTextResource(Context context, int resId) throws IOException {
		InputStream in = context.getResources().openRawResource(resId);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			// Copies the raw resource in 4 KB chunks until read returns -1, then decodes the whole
			// buffer as UTF-8. The finally block closes the stream even when an I/O error is
			// rethrown.
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	public static boolean isScreenLandscape(Context context) {
		return context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public static int caculateDptoPx(Context context, int dp) {
		// E.g. 10 dp at density 2.0 gives 20 px. The float result is truncated, not rounded.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}
}
