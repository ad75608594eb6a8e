package host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The host (stands in for the phone's owner): Robolectric is the phone, this is its hands and eyes.
 * It starts the backend stand-in, then runs the app under Robolectric (HostSession) and reads one
 * command a line from stdin: dump, tap ID, type ID TEXT, item ID N, scroll ID N, back, wait MS,
 * send ACTION [KEY=VALUE...], shot FILE.png, quit. An optional argument names the activity to start
 * instead of the app's launcher.
 */
public class Host {

	public static void main(String[] args) throws Exception {
		String api = backend.Backend.startShared();
		// The disc view example loads one texture from a URL: a poster of the backend stand-in.
		if (System.getProperty("evlalio.example.url") == null) {
			System.setProperty("evlalio.example.url", api.replace("api/", "poster/101.png"));
		}
		if (args.length > 0) {
			System.setProperty("host.activity", args[0]);
		}
		Result result = JUnitCore.runClasses(HostSession.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
