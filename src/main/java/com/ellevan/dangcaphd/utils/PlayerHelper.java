/*
 * Starts playback of a film link. gotoDownloadSub first fetches the item's subtitle, if it has
 * one, into the app cache, then startPlayer builds the intent for the chosen player. A failed
 * subtitle download never blocks playback: the player starts without a subtitle. appInstalledOrNot
 * and showDialogDownloadMxPlayer let a caller check for the external player before choosing it.
 */
package com.ellevan.dangcaphd.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Parcelable;

import com.ellevan.dangcaphd.R;
import com.ellevan.dangcaphd.model.ItemMovie;
import com.ellevan.libvlc.VideoPlayerActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import org.apache.http.Header;

import java.io.File;

/**
 * Description: plays a link: downloads its subtitle into the cache folder, then opens the chosen
 * player (0 = the built-in VideoPlayerActivity, 1 = MX Player).
 */
public class PlayerHelper {

	public static final String MX_PACKAGE = "com.mxtech.videoplayer.ad";

	/**
	 * A different client from APICaller's. The download runs asynchronously, and its callback is
	 * what starts the player.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();

	public static void gotoDownloadSub(final Activity activity, final ItemMovie item, final int player) {
		// Without a subtitle link the player starts at once, without a subtitle.
		if (item.getSub() == null || item.getSub().equals("")) {
			startPlayer(activity, item, player, null);
			return;
		}
		// The file is named after the link's last path segment, e.g. a link ending in "/ep1.srt"
		// is stored as ep1.srt; a link with no path uses "sub.srt". A download under an existing
		// name overwrites that file.
		String name = Uri.parse(item.getSub()).getLastPathSegment();
		File subFile = new File(activity.getCacheDir(), name == null ? "sub.srt" : name);
		client.get(item.getSub(), new FileAsyncHttpResponseHandler(subFile) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, File file) {
				startPlayer(activity, item, player, file.getAbsolutePath());
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
				// The film still plays; only its subtitle is missing.
				startPlayer(activity, item, player, null);
			}
		});
	}

	private static void startPlayer(Activity activity, ItemMovie item, int player, String subPath) {
		String title = item.getEps() == null ? activity.getString(R.string.player_demo_title)
				: activity.getString(R.string.player_eps_title, item.getEps());
		Intent intent;
		// Any player value other than 1 opens the built-in player, so 0 and unknown values behave
		// the same.
		if (player == 1) {
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse(item.getLink()), "video/*");
			// Pinning the package sends the intent only to that player, with no chooser. If the
			// package is absent, startActivity fails, which appInstalledOrNot lets a caller detect
			// beforehand.
			intent.setPackage(MX_PACKAGE);
			intent.putExtra("title", title);
			if (subPath != null) {
				Uri subUri = Uri.fromFile(new File(subPath));
				// The external player takes subtitles as a Parcelable array of Uris. The same file
				// is both listed and enabled.
				intent.putExtra("subs", new Parcelable[] { subUri });
				intent.putExtra("subs.enable", new Parcelable[] { subUri });
			}
		} else {
			intent = new Intent(activity, VideoPlayerActivity.class);
			intent.setData(Uri.parse(item.getLink()));
			// subPath may be null, and the built-in player then receives a null "subtitle" extra.
			intent.putExtra("subtitle", subPath);
			intent.putExtra("title", title);
		}
		activity.startActivity(intent);
	}

	public static boolean appInstalledOrNot(Activity activity) {
		try {
			// Only checks presence: the lookup throws NameNotFoundException when the package is
			// not installed.
			activity.getPackageManager().getPackageInfo(MX_PACKAGE, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void showDialogDownloadMxPlayer(final Activity activity) {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.mx_player_title)
				.setMessage(R.string.mx_player_message)
				.setPositiveButton(R.string.mx_player_download, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Opens the store page of that package through a market Uri.
						activity.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + MX_PACKAGE)));
					}
				})
				.setNegativeButton(R.string.mx_player_cancel, null)
				.show();
	}
}
