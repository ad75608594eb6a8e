/*
 * Runs HostSession on a scripted System.in against the shared local backend and checks its output
 * for the splash screen, then the login activity and its email field and button. The script asks
 * for a dump, a wait of 3500, another dump and quit. Both streams are swapped only around run()
 * and restored in finally, so a failure there leaves later tests their own streams.
 */
package host;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import backend.Backend;

/** The start path: the host brings up the splash screen, which hands on to the login screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostStartTest {

	@Test
	public void splashThenLoginFields() throws Exception {
		Backend.startShared();
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream seen = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream("dump\nwait 3500\ndump\nquit\n".getBytes("UTF-8")));
		System.setOut(new PrintStream(seen, true, "UTF-8"));
		try {
			new HostSession().run();
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		String text = seen.toString("UTF-8");
		assertTrue(text, text.contains("ready: com.ellevan.dangcaphd.SplashScreen"));
		assertTrue(text, text.contains("activity: com.ellevan.dangcaphd.LoginActivity"));
		assertTrue(text, text.contains("email_input [EditText]"));
		assertTrue(text, text.contains("login_button [Button] Đăng nhập"));
	}
}
