/*
 * Shows a login screen with three overlaid panels in one activity: the main login panel, a
 * register panel and a forgot-password panel. onCreate inflates the layout and InitData binds the
 * views, fills the email and password fields from saved preferences and attaches a listener object
 * to each button. Each listener is built with this activity and reaches its private views through
 * the static accessors. The listeners call back into loginDefault, doRegister or doResendPass,
 * which read the fields and send the request through APICaller with a response handler.
 * subPanelShown records whether a sub-panel covers the main one, so Back can close the sub-panel;
 * loginDone moves on to MainActivity.
 */
package com.ellevan.dangcaphd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.ellevan.dangcaphd.utils.APICaller;
import com.ellevan.dangcaphd.utils.Const;
import com.ellevan.dangcaphd.utils.LibPreferenceConnector;
import com.ellevan.dangcaphd.utils.Utils;

import unnamed.LoginClickListener;
import unnamed.LoginApiCallback;
import unnamed.OpenRegisterClickListener;
import unnamed.OpenForgotClickListener;
import unnamed.BackToLoginClickListener;
import unnamed.ShowRegisterClickListener;
import unnamed.RegisterClickListener;
import unnamed.ResendPassClickListener;
import unnamed.LoginMessageHandler;
import unnamed.RegisterResponseHandler;

public class LoginActivity extends Activity {
	private FrameLayout mainPanel;
	private FrameLayout registerPanel;
	private FrameLayout forgot;
	private Button openRegisterButton;
	private Button showRegisterButton;
	private Button backToLoginButton;
	private Button openForgotButton;
	private Button loginButton;
	private Button resendPass;
	private Button registerSubmitButton;
	private EditText emailInput;
	private EditText passwordInput;
	private Context context;

	private EditText forgotEmailInput;
	private boolean subPanelShown;

	private EditText registerUserNameInput;

	private EditText registerEmailInput;

	private EditText registerPhoneInput;

	private EditText registerPasswordInput;

	private EditText registerPasswordConfirmInput;

	/**
	 * These static accessors give the listener and handler classes the private views; they return
	 * null until InitData has run.
	 */
	public static FrameLayout getMainPanel(LoginActivity activity) {
		return activity.mainPanel;
	}

	public static FrameLayout getRegisterPanel(LoginActivity activity) {
		return activity.registerPanel;
	}

	public static FrameLayout getForgotPanel(LoginActivity activity) {
		return activity.forgot;
	}

	public static EditText getEmailInput(LoginActivity activity) {
		return activity.emailInput;
	}

	public static EditText getPasswordInput(LoginActivity activity) {
		return activity.passwordInput;
	}

	public static Context getContext(LoginActivity activity) {
		return activity.context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView adds any content, otherwise
		// Android throws, so it runs first in onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Keeps this activity as the Context that getContext hands out and that doResendPass and
		// doRegister pass to Utils.
		context = this;
		InitData();
	}

	public static void loginDone(LoginActivity activity) {
		activity.onLoginDone();
	}

	/**
	 * finish() takes the login screen off the back stack, so Back from MainActivity does not
	 * return here.
	 */
	private void onLoginDone() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	public void InitData() {
		mainPanel = (FrameLayout) findViewById(R.id.main_panel);
		registerPanel = (FrameLayout) findViewById(R.id.register_panel);
		forgot = (FrameLayout) findViewById(R.id.forgot_panel);
		emailInput = (EditText) findViewById(R.id.email_input);

		passwordInput = (EditText) findViewById(R.id.password_input);

		registerUserNameInput = (EditText) findViewById(R.id.regiter_user_name_input);
		registerEmailInput = (EditText) findViewById(R.id.regiter_email_input);
		registerPhoneInput = (EditText) findViewById(R.id.regiter_phone_input);
		registerPasswordInput = (EditText) findViewById(R.id.regiter_password);
		registerPasswordConfirmInput = (EditText) findViewById(R.id.regiter_password_confirm);

		forgotEmailInput = (EditText) findViewById(R.id.forgot_email_input);

		// Fills the form with the last saved email and password; the "" default leaves the fields
		// empty when nothing was stored.
		emailInput.setText(LibPreferenceConnector.readString(this,
				Const.EMAIL_LOGIN_SUCCESS, ""));

		passwordInput.setText(LibPreferenceConnector.readString(this,
				Const.PASS_LOGIN_SUCCESS, ""));

		loginButton = (Button) findViewById(R.id.login_button);
		openRegisterButton = (Button) findViewById(R.id.login_register_open_button);
		openForgotButton = (Button) findViewById(R.id.open_forgot_button);
		backToLoginButton = (Button) findViewById(R.id.register_login_submit_button);
		showRegisterButton = (Button) findViewById(R.id.login_register_button);
		registerSubmitButton = (Button) findViewById(R.id.register_submit_button);
		resendPass = (Button) findViewById(R.id.register_submit_button_resend_pass);

		loginButton.setOnClickListener(new LoginClickListener(this));
		openRegisterButton
				.setOnClickListener(new OpenRegisterClickListener(this));
		openForgotButton.setOnClickListener(new OpenForgotClickListener(this));
		backToLoginButton
				.setOnClickListener(new BackToLoginClickListener(this));
		showRegisterButton
				.setOnClickListener(new ShowRegisterClickListener(this));
		registerSubmitButton.setOnClickListener(new RegisterClickListener(this));
		resendPass.setOnClickListener(new ResendPassClickListener(this));
		// Starts false, so Back leaves the activity until a listener calls setSubPanelShown(true).
		subPanelShown = false;
	}

	public static void setSubPanelShown(LoginActivity activity, boolean shown) {
		activity.subPanelShown = shown;
	}

	@Override
	public void onBackPressed() {
		// With a sub-panel open, Back hides both the register and forgot panels, shows the main
		// panel and consumes the press; otherwise the default handling finishes the activity.
		if (subPanelShown) {
			subPanelShown = !subPanelShown;
			registerPanel.setVisibility(View.GONE);
			forgot.setVisibility(View.GONE);
			mainPanel.setVisibility(View.VISIBLE);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	protected void hideSoftKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Passes 0 as the flags, so the keyboard is hidden without conditions, using the window
		// token of the given view.
		imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
	}

	public void doResendPass() {
		// The forgot-password email is sent as typed and is not trimmed, unlike the register
		// fields.
		String emailUserName = forgotEmailInput.getText().toString();
		Utils.hideSoftKeyboard(context, forgotEmailInput);
		APICaller.apiFogot(emailUserName, new LoginMessageHandler(this));
	}

	public void doRegister() {
		// User name, email and phone are trimmed, but both password fields are kept as typed, so
		// spaces count toward the password.
		String userName = registerUserNameInput.getText().toString().trim();
		String emailUserName = registerEmailInput.getText().toString().trim();
		String phone = registerPhoneInput.getText().toString().trim();
		String passWord = registerPasswordInput.getText().toString();
		String passWordConfirm = registerPasswordConfirmInput.getText()
				.toString();

		// The request is sent only when Utils.checkValidPass accepts the password pair. The
		// handler gets the email and password so it has the credentials alongside the response.
		if (Utils.checkValidPass(context, passWord, passWordConfirm)) {
			APICaller.apiUserRegister(userName, emailUserName, phone, passWord,
					new RegisterResponseHandler(this, emailUserName, passWord));
		}
	}

	/**
	 * Static entry point that lets response handlers show the forgot_done toast.
	 */
	public static void showResendDoneToast(LoginActivity activity) {
		activity.showToastMessage();
	}

	private void showToastMessage() {
		Utils.showToast(context, R.string.forgot_done);
	}

	public void loginDefault() {
		// Reads both fields raw, with no trimming or empty check. The callback takes the password
		// before the user name, the reverse of the apiUserLogin order.
		String userName = emailInput.getText().toString();
		String passWord = passwordInput.getText().toString();
		APICaller.apiUserLogin(userName, passWord, new LoginApiCallback(this,
				passWord, userName));
	}
}
