package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The host's session inside Robolectric (part of the host stand-in): one activity stack, driven by
 * the commands read from stdin. When the app starts one of its own activities it is created and
 * becomes the screen; an intent for another app is printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostSession {

	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private Application app;

	@Test
	public void run() throws Exception {
		app = RuntimeEnvironment.getApplication();
		String start = System.getProperty("host.activity");
		Intent launch = start != null ? new Intent().setClassName(app, start)
				: app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		open(launch);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		System.out.println("ready: " + name(current()));
		while ((line = in.readLine()) != null) {
			String[] w = line.trim().split(" ", 3);
			try {
				if (w[0].equals("quit") || !command(w)) {
					break;
				}
			} catch (Exception e) {
				System.out.println("error: " + e);
			}
			System.out.println("ok");
			System.out.flush();
		}
	}

	private boolean command(String[] w) throws Exception {
		switch (w[0]) {
		case "dump":
			dump();
			break;
		case "tap":
			find(w[1]).performClick();
			break;
		case "type":
			((TextView) find(w[1])).setText(w.length > 2 ? w[2] : "");
			break;
		case "item":
			AdapterView<?> list = (AdapterView<?>) find(w[1]);
			int n = Integer.parseInt(w[2]);
			list.performItemClick(list.getChildAt(n - list.getFirstVisiblePosition()), n,
					list.getItemIdAtPosition(n));
			break;
		case "back":
			Dialog dialog = dialog();
			if (dialog != null) {
				dialog.onBackPressed();
			} else {
				current().onBackPressed();
			}
			break;
		case "wait":
			pass(Long.parseLong(w[1]));
			break;
		case "send":
			send(w);
			break;
		case "shot":
			View root = current().getWindow().getDecorView();
			Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(b));
			try (FileOutputStream out = new FileOutputStream(w[1])) {
				b.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			break;
		default:
			System.out.println("unknown command: " + w[0]);
		}
		pass(50);
		return !stack.isEmpty();
	}

	private void send(String[] w) {
		Intent intent = new Intent(w[1]);
		if (w.length > 2) {
			for (String pair : w[2].split(" ")) {
				String[] kv = pair.split("=", 2);
				String v = kv.length > 1 ? kv[1] : "";
				if (v.matches("-?\\d+")) {
					intent.putExtra(kv[0], Integer.parseInt(v));
				} else if (v.equals("true") || v.equals("false")) {
					intent.putExtra(kv[0], Boolean.parseBoolean(v));
				} else {
					intent.putExtra(kv[0], v);
				}
			}
		}
		app.sendBroadcast(intent);
	}

	private void open(Intent intent) throws Exception {
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		stack.add(0, Robolectric.buildActivity(cls, intent).setup());
	}

	/** Lets the app run for ms: the main looper, background work, started and finished activities. */
	private void pass(long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(10);
			Intent next;
			while ((next = shadowOf(app).getNextStartedActivity()) != null) {
				ComponentName c = next.getComponent();
				if (c != null && c.getPackageName().equals(app.getPackageName())) {
					open(next);
					System.out.println("screen: " + name(current()));
				} else {
					System.out.println("intent: " + next.getAction() + " " + next.getDataString() + " "
							+ next.getPackage());
				}
			}
			for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext();) {
				ActivityController<? extends Activity> c = it.next();
				if (c.get().isFinishing()) {
					it.remove();
					c.pause().stop().destroy();
					if (!stack.isEmpty()) {
						stack.get(0).resume();
					}
					System.out.println(stack.isEmpty() ? "finished" : "screen: " + name(current()));
				}
			}
		} while (System.currentTimeMillis() < end && !stack.isEmpty());
	}

	private Activity current() {
		return stack.get(0).get();
	}

	private Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	private View find(String id) {
		Resources res = app.getResources();
		int resId = res.getIdentifier(id, "id", app.getPackageName());
		if (resId == 0) {
			resId = res.getIdentifier(id, "id", "android");
		}
		Dialog d = dialog();
		View v = d != null ? d.getWindow().getDecorView().findViewById(resId) : null;
		if (v == null) {
			v = current().findViewById(resId);
		}
		if (v == null) {
			throw new IllegalArgumentException("no view " + id);
		}
		return v;
	}

	private void dump() {
		System.out.println("activity: " + name(current()));
		Dialog d = dialog();
		if (d != null) {
			System.out.println("dialog: " + d.getClass().getSimpleName());
			dump(d.getWindow().getDecorView(), true);
		}
		dump(current().getWindow().getDecorView(), false);
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
	}

	// A dialog's framework views (its buttons, message) count too; an activity's only the app's.
	private void dump(View v, boolean framework) {
		if (!v.isShown()) {
			return;
		}
		if (v.getId() != View.NO_ID && (framework || v.getId() >>> 24 == 0x7f)) {
			String name;
			try {
				name = app.getResources().getResourceEntryName(v.getId());
			} catch (Resources.NotFoundException e) {
				name = null;
			}
			if (name != null) {
				String text = "";
				if (v instanceof CompoundButton) {
					text = "checked=" + ((CompoundButton) v).isChecked() + " ";
				}
				if (v instanceof TextView) {
					text += String.valueOf(((TextView) v).getText()).replace('\n', ' ');
				} else if (v instanceof AdapterView) {
					text = "count=" + ((AdapterView<?>) v).getCount();
				}
				System.out.println(name + " [" + v.getClass().getSimpleName() + "] " + text);
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				dump(g.getChildAt(i), framework);
			}
		}
	}

	private static String name(Activity a) {
		return a.getClass().getName();
	}
}
