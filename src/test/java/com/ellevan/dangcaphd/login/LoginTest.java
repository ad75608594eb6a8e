/*
 * Runs the splash, login, register and forgot-password flows of LoginActivity against Backend,
 * whose shared instance startBackend starts before each test. start() builds a new activity on
 * every call, so a second call shows what a restart reads from saved state. Text is typed straight
 * into the EditTexts, buttons are clicked, and AppRun.pump waits for the toast or finish that the
 * asynchronous answer produces. Accounts are created up front with AppRun.register, each test with
 * its own email, so the tests don't collide on the shared backend.
 */
package com.ellevan.dangcaphd.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ellevan.dangcaphd.AppRun;
import com.ellevan.dangcaphd.LoginActivity;
import com.ellevan.dangcaphd.MainActivity;
import com.ellevan.dangcaphd.MyApplication;
import com.ellevan.dangcaphd.R;
import com.ellevan.dangcaphd.SplashScreen;
import com.ellevan.dangcaphd.model.ItemUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void startBackend() throws Exception {
		Backend.startShared();
	}

	private LoginActivity login;

	/**
	 * Builds and sets up a new LoginActivity each time; later calls replace the field that the
	 * helpers read.
	 */
	private void start() {
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	private void type(int id, String text) {
		((EditText) login.findViewById(id)).setText(text);
	}

	private String text(int id) {
		return ((EditText) login.findViewById(id)).getText().toString();
	}

	@Test
	public void splashGoesToLoginWithoutSavedUserAndToMainWithOne() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// The splash moves on after a delay, and three seconds of main-looper time gets past it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(LoginActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// The splash finishes itself after starting the next screen, so back doesn't return to it.
		assertTrue(splash.isFinishing());

		// Any non-null user, even an empty ItemUserInfo, sends the splash to MainActivity instead.
		MyApplication.getInstance().setUserInfo(new ItemUserInfo());
		splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rightPasswordStoresTheUserAndOpensMain() throws Exception {
		AppRun.register("right@example.com", "secret1");
		start();
		type(R.id.email_input, "right@example.com");
		type(R.id.password_input, "secret1");
		login.findViewById(R.id.login_button).performClick();
		// The login activity finishing marks the end of the asynchronous login, so the started
		// intent and the stored user are read only after it.
		AppRun.pump(() -> login.isFinishing());

		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("right@example.com", MyApplication.getInstance().getUserInfo().getUser_email());
		assertEquals("secret1", MyApplication.getInstance().getUserInfo().getPassword());
		// The saved user and credentials survive a restart: the next start fills the fields.
		start();
		assertEquals("right@example.com", text(R.id.email_input));
		// The in-memory user is cleared and then reloaded, so the email that comes back can only
		// come from stored state.
		MyApplication.getInstance().setUserInfo(null);
		MyApplication.getInstance().loadUserState();
		assertEquals("right@example.com", MyApplication.getInstance().getUserInfo().getUser_email());
	}

	@Test
	public void wrongPasswordShowsTheServerMessageAndStays() throws Exception {
		AppRun.register("wrong@example.com", "secret1");
		start();
		type(R.id.email_input, "wrong@example.com");
		type(R.id.password_input, "nope");
		login.findViewById(R.id.login_button).performClick();
		AppRun.pump(() -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals("Sai tên đăng nhập hoặc mật khẩu", ShadowToast.getTextOfLatestToast());
		// A refused login starts nothing and leaves the application without a user.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertNull(MyApplication.getInstance().getUserInfo());
	}

	@Test
	public void registerFillsTheLoginFieldsWithTheNewAccount() throws Exception {
		start();
		login.findViewById(R.id.login_register_open_button).performClick();
		assertEquals(View.VISIBLE, login.findViewById(R.id.register_panel).getVisibility());
		// The register panel has its own inputs with the "regiter" ids, separate from the login
		// fields.
		type(R.id.regiter_user_name_input, "Bình");
		type(R.id.regiter_email_input, "binh@example.com");
		type(R.id.regiter_phone_input, "0912345678");
		type(R.id.regiter_password, "pass12");
		type(R.id.regiter_password_confirm, "pass12");
		login.findViewById(R.id.register_submit_button).performClick();
		AppRun.pump(() -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals("Đăng ký thành công", ShadowToast.getTextOfLatestToast());
		// A successful registration copies the new email and password into the login fields and
		// switches back to the main panel.
		assertEquals("binh@example.com", text(R.id.email_input));
		assertEquals("pass12", text(R.id.password_input));
		assertEquals(View.VISIBLE, login.findViewById(R.id.main_panel).getVisibility());
		assertEquals(View.GONE, login.findViewById(R.id.register_panel).getVisibility());
	}

	@Test
	public void registerRefusesAMismatchedConfirmationBeforeAnyRequest() throws Exception {
		start();
		login.findViewById(R.id.login_register_open_button).performClick();
		type(R.id.regiter_email_input, "mismatch@example.com");
		type(R.id.regiter_password, "pass12");
		type(R.id.regiter_password_confirm, "pass13");
		login.findViewById(R.id.register_submit_button).performClick();
		// The mismatch toast is read with no pump at all, so it was raised before any request was
		// sent.
		assertEquals(login.getString(R.string.msg_password_not_match), ShadowToast.getTextOfLatestToast());

		// No account was made: the same email still registers.
		type(R.id.regiter_password_confirm, "pass12");
		login.findViewById(R.id.register_submit_button).performClick();
		// Waits until a different toast replaces the mismatch one, which is the server's answer to
		// the second submit.
		AppRun.pump(() -> !login.getString(R.string.msg_password_not_match).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Đăng ký thành công", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void forgotPasswordAnswersKnownAndUnknownEmails() throws Exception {
		AppRun.register("known@example.com", "secret1");
		start();
		login.findViewById(R.id.open_forgot_button).performClick();
		assertEquals(View.VISIBLE, login.findViewById(R.id.forgot_panel).getVisibility());
		type(R.id.forgot_email_input, "known@example.com");
		login.findViewById(R.id.register_submit_button_resend_pass).performClick();
		AppRun.pump(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Mật khẩu đã được gửi tới known@example.com", ShadowToast.getTextOfLatestToast());

		type(R.id.forgot_email_input, "nobody@example.com");
		login.findViewById(R.id.register_submit_button_resend_pass).performClick();
		// The known email's toast begins differently, so waiting for "Email" waits for the unknown
		// email's answer to replace it.
		AppRun.pump(() -> ShadowToast.getTextOfLatestToast().startsWith("Email"));
		assertEquals("Email không tồn tại", ShadowToast.getTextOfLatestToast());

		// Back closes the forgot panel and shows the main panel again rather than leaving the
		// activity.
		login.onBackPressed();
		assertEquals(View.GONE, login.findViewById(R.id.forgot_panel).getVisibility());
		assertEquals(View.VISIBLE, login.findViewById(R.id.main_panel).getVisibility());
	}
}
