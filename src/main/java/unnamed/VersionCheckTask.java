/*
 * Compares the installed version name with the one published on the app's store page.
 * doInBackground fetches and parses the page with Jsoup off the main thread and returns the
 * published version and its change notes. onPostExecute runs on the main thread and, when the two
 * versions differ, shows a non-cancelable dialog whose buttons either open the market or finish
 * the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.ellevan.dangcaphd.MainActivity;
import com.ellevan.dangcaphd.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class VersionCheckTask extends AsyncTask<String, List<String>, List<String>> {

	final MainActivity activity;

	@Override
	protected List<String> doInBackground(String... params) {
		return loadVersionInfo(params);
	}
	
	@Override
	protected void onPostExecute(List<String> result) {
		showUpdateDialog(result);
	}

	public VersionCheckTask(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Always returns exactly two entries, using empty strings where the page gave nothing, so the
	 * get(0) and get(1) calls in showUpdateDialog cannot go out of range.
	 */
	protected List<String> loadVersionInfo(String... params) {
		List<String> resultList = new ArrayList<String>();
		String currentVersion = "";
		String newVersionChanges = "";
		String url = "http://play.google.com/store/apps/details?id="
				+ activity.getPackageName();
		Document doc = null;
		try {
			doc = Jsoup.connect(url).get();
			Elements elements = doc.select("div[itemprop=softwareVersion]");
			if (elements != null && elements.size() > 0) {
				currentVersion = elements.get(0).text().trim();
			}
			Elements changes = doc.select("div.recent-change");
			if (changes != null) {
				newVersionChanges = "";
				for (Element e : changes) {
					// Each note is trimmed and followed by a newline, so the notes "Fixes" and
					// "Speed" give "Fixes\nSpeed\n".
					newVersionChanges += e.text().trim() + "\n";
				}
			}
		} catch (IOException e) {
			// Only IOException is caught here; the version then stays empty and no dialog follows.
			e.printStackTrace();
		}

		resultList.add(currentVersion);
		resultList.add(newVersionChanges);
		return resultList;
	}

	protected void showUpdateDialog(List<String> result) {
		String currentVersion = result.get(0);
		String newVersionChanges = result.get(1);
		// An empty version means the page yielded none, so no dialog is shown.
		if (currentVersion != null && currentVersion.length() >= 1) {
			try {
				PackageInfo localPacketInfo = activity.getPackageManager()
						.getPackageInfo(activity.getPackageName(), 0);
				String localVersion = localPacketInfo.versionName;
				// The versions are compared as plain strings, so any mismatch, such as "1.2"
				// against "1.2.0", shows the dialog.
				if (!localVersion.equals(currentVersion)) {
					AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.getContext(activity));
					// Not cancelable, so the user must choose either update or exit.
					builder.setCancelable(false);
					builder.setTitle(activity.getString(R.string.update_title));
					builder.setMessage(activity.getString(R.string.update_new_version)
							+ currentVersion
							+ "\n"
							+ activity.getString(R.string.update_changes)
							+ "\n"
							+ newVersionChanges
							+ "\n"
							+ activity.getString(R.string.update_current_version)
							+ localVersion + "\n"
							+ activity.getString(R.string.update_question));
					builder.setPositiveButton(
							activity.getString(R.string.update_ok),
							new UpdateConfirmListener(VersionCheckTask.this)).setNegativeButton(
							activity.getString(R.string.update_exit),
							new ExitOnCancelListener(VersionCheckTask.this));
					AlertDialog alertDialog = builder.create();
					alertDialog.show();
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
}
