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
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.HorizontalScrollView;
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
import java.util.Arrays;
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
	private Bitmap screen;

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
			View tapped = find(w[1]);
			if (tapped.hasOnClickListeners()) {
				tapped.performClick();
			} else { // a finger at its centre (touch handlers: a seek bar, the player's surface)
				// With no click listener, the tap sends one down and one up event at the same
				// point and time, with no move events or delay between them, unlike a real finger.
				int[] at = new int[2];
				tapped.getLocationInWindow(at);
				float x = at[0] + tapped.getWidth() / 2f, y = at[1] + tapped.getHeight() / 2f;
				long t = SystemClock.uptimeMillis();
				Dialog open = dialog();
				for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
					MotionEvent touch = MotionEvent.obtain(t, t, action, x, y, 0);
					if (open != null) {
						open.dispatchTouchEvent(touch);
					} else {
						current().dispatchTouchEvent(touch);
					}
				}
			}
			break;
		// The text is replaced in one setText call, with no key or input-method events, unlike
		// typing on a phone's keyboard.
		case "type":
			((TextView) find(w[1])).setText(w.length > 2 ? w[2] : "");
			break;
		case "item":
			int n = Integer.parseInt(w[2]);
			if (find(w[1]) instanceof HorizontalScrollView) { // a row (MyHorizontalListView): scroll to it, tap it
				HorizontalScrollView row = (HorizontalScrollView) find(w[1]);
				View child = ((ViewGroup) row.getChildAt(0)).getChildAt(n);
				row.scrollTo(child.getLeft(), 0);
				child.performClick();
				break;
			}
			AdapterView<?> list = (AdapterView<?>) find(w[1]);
			list.performItemClick(list.getChildAt(n - list.getFirstVisiblePosition()), n,
					list.getItemIdAtPosition(n));
			break;
		case "back":
			Dialog dialog = dialog(); // the back key, as the phone delivers it (onKeyDown, then onBackPressed)
			for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
				KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
				if (dialog != null) {
					dialog.dispatchKeyEvent(key);
				} else {
					current().dispatchKeyEvent(key);
				}
			}
			break;
		case "scroll": // brings item N of a list or row into view, as a finger does
			View view = find(w[1]);
			int to = Integer.parseInt(w[2]);
			if (view instanceof HorizontalScrollView) {
				view.scrollTo(((ViewGroup) ((ViewGroup) view).getChildAt(0)).getChildAt(to).getLeft(), 0);
			} else if (view instanceof AbsListView) { // reports its scroll states as a fling does
				((AbsListView) view).smoothScrollToPosition(to);
			} else {
				((AdapterView<?>) view).setSelection(to);
			}
			break;
		case "wait":
			pass(Long.parseLong(w[1]));
			break;
		case "send":
			send(w);
			break;
		case "shot":
			settle(current().getWindow().getDecorView());
			frame(current().getWindow().getDecorView());
			try (FileOutputStream out = new FileOutputStream(w[1])) {
				screen.compress(Bitmap.CompressFormat.PNG, 100, out);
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
				if (v.startsWith("[") && v.endsWith("]")) { // [a,b]: a list of strings
					intent.putStringArrayListExtra(kv[0], new ArrayList<>(Arrays.asList(
							v.substring(1, v.length() - 1).split(","))));
				} else if (v.matches("-?\\d+")) {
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
		// Starting a new activity neither pauses nor stops the one beneath it, unlike Android,
		// which pauses and stops it; the one beneath is resumed only after the top one finishes.
		stack.add(0, Robolectric.buildActivity(cls, intent).setup());
	}

	/** Lets the app run for ms: the main looper, background work, started and finished activities. */
	private void pass(long ms) throws Exception {
		long end = System.currentTimeMillis() + ms, last = System.currentTimeMillis();
		do {
			// The phone's clock keeps up with the real one, which the background work runs on.
			long now = System.currentTimeMillis();
			// The main looper's clock moves only here, by the real time since the last loop and at
			// least 1 ms; a phone's clock runs on its own.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(now - last, 1)));
			last = now;
			if (!stack.isEmpty()) {
				frame(current().getWindow().getDecorView());
			}
			Thread.sleep(10);
			Intent next;
			while ((next = shadowOf(app).getNextStartedActivity()) != null) {
				ComponentName c = next.getComponent();
				if (c != null && c.getPackageName().equals(app.getPackageName())) {
					open(next);
					System.out.println("screen: " + name(current()));
				} else {
					// An intent for another package is only printed and never delivered, whereas a
					// phone would start the matching app.
					System.out.println("intent: " + next.getAction() + " " + next.getDataString() + " "
							+ next.getPackage());
				}
			}
			for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext();) {
				ActivityController<? extends Activity> c = it.next();
				if (c.get().isFinishing()) {
					it.remove();
					// The finishing activity is paused, stopped and destroyed before the next one
					// resumes; Android resumes the next one before stopping and destroying the
					// finished one.
					c.pause().stop().destroy();
					if (!stack.isEmpty()) {
						stack.get(0).resume();
					}
					System.out.println(stack.isEmpty() ? "finished" : "screen: " + name(current()));
				}
			}
		} while (System.currentTimeMillis() < end && !stack.isEmpty());
	}

	/** Views that were taken out while animating are gone once the phone's animations end. */
	private static void settle(View v) {
		if (v instanceof ViewGroup) {
			((ViewGroup) v).clearDisappearingChildren();
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				settle(((ViewGroup) v).getChildAt(i));
			}
		}
	}

	/** Draws one frame, as the phone's screen would: scrolls move on. */
	private void frame(View root) {
		if (root.getWidth() == 0 || root.getHeight() == 0) {
			return;
		}
		if (screen == null || screen.getWidth() != root.getWidth() || screen.getHeight() != root.getHeight()) {
			screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		}
		root.draw(new Canvas(screen));
	}

	private Activity current() {
		return stack.get(0).get();
	}

	private Dialog dialog() {
		// the newest one still showing over the current activity (a progress dialog may have come and gone)
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			Dialog d = shown.get(i);
			if (d.isShowing() && (d.getOwnerActivity() == null || d.getOwnerActivity() == current())) {
				return d;
			}
		}
		return null;
	}

	private View find(String id) {
		Resources res = app.getResources();
		int resId = res.getIdentifier(id, "id", app.getPackageName());
		if (resId == 0) {
			resId = res.getIdentifier(id, "id", "android");
		}
		Dialog d = dialog();
		View v = d != null ? onScreen(d.getWindow().getDecorView(), resId) : null;
		if (v == null) {
			v = onScreen(current().getWindow().getDecorView(), resId);
		}
		if (v == null) {
			throw new IllegalArgumentException("no view " + id);
		}
		return v;
	}

	// The view with that id that is on screen (e.g. a pager's current page), else the first one.
	private static View onScreen(View root, int resId) {
		List<View> all = new ArrayList<>();
		collect(root, resId, all);
		for (View v : all) {
			if (v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect())) {
				return v;
			}
		}
		return all.isEmpty() ? null : all.get(0);
	}

	private static void collect(View v, int resId, List<View> all) {
		if (v.getId() == resId) {
			all.add(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), resId, all);
			}
		}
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
				if (v instanceof Checkable) {
					text = "checked=" + ((Checkable) v).isChecked() + " ";
				}
				if (v instanceof TextView) {
					text += String.valueOf(((TextView) v).getText()).replace('\n', ' ');
				} else if (v instanceof AdapterView) {
					text = "count=" + ((AdapterView<?>) v).getCount();
				} else if (v instanceof ViewPager) {
					text = "page=" + ((ViewPager) v).getCurrentItem();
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
