/*
 * Full-screen LibVLC player activity. onCreate gets the shared LibVLC instance, wires the overlay
 * controls to their listeners, picks the surface pixel format from the chroma, and registers for
 * battery and LibVLC events; onResume then posts the media load. The listener and handler objects
 * are built with this activity and reach its private state through the static accessors below. The
 * overlay hides itself through a delayed FADE_OUT, locking disables the controls in mLockable, and
 * changeSurfaceSize fits the video to the window according to mSurfaceMode.
 */
package com.ellevan.libvlc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ellevan.libvlc.vlc.Util;

import org.videolan.libvlc.EventHandler;
import org.videolan.libvlc.IVideoPlayer;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.LibVlcException;

import java.util.Date;

import unnamed.AspectRatioClickListener;
import unnamed.BatteryReceiver;
import unnamed.LoadMediaRunnable;
import unnamed.FinishOnClickListener;
import unnamed.KeyguardPauseRunnable;
import unnamed.PlayerEventHandler;
import unnamed.PlayerUiHandler;
import unnamed.SeekBackwardClickListener;
import unnamed.SeekForwardClickListener;
import unnamed.SurfaceCallback;
import unnamed.SystemUiVisibilityListener;
import unnamed.TimeSeekBarListener;
import unnamed.ToggleRemainingTimeClickListener;
import unnamed.ToggleLockClickListener;
import unnamed.VideoPlayPauseClickListener;
import unnamed.VolumeSeekBarListener;

/**
 * The built-in film player. Started with the film's link as data, the extras "title" (the episode's
 * title, "Tập N", or the demo title) and "subtitle" (a local subtitle file, may be absent).
 */
public class VideoPlayerActivity extends Activity implements IVideoPlayer {
	public static final String TAG = "KKPlayer/VideoPlayerActivity";

	// UI messages of PlayerUiHandler
	public static final int FADE_OUT = 1;
	public static final int SHOW_PROGRESS = 2;
	public static final int SURFACE_SIZE = 3;
	public static final int FADE_OUT_INFO = 4;
	/**
	 * Milliseconds the overlay stays up after the last showOverlay call before FADE_OUT is
	 * delivered.
	 */
	private static final int OVERLAY_TIMEOUT = 4000;

	// Surface modes, in the order the aspect-ratio button cycles them
	public static final int SURFACE_BEST_FIT = 0;
	public static final int SURFACE_FIT_HORIZONTAL = 1;
	public static final int SURFACE_FIT_VERTICAL = 2;
	public static final int SURFACE_FILL = 3;
	public static final int SURFACE_16_9 = 4;
	public static final int SURFACE_4_3 = 5;
	public static final int SURFACE_ORIGINAL = 6;

	private LibVLC mLibVLC;
	private AudioManager mAudioManager;
	/**
	 * Both handlers are created with the activity. onDestroy removes the event handler and clears
	 * the UI handler's queue.
	 */
	private final Handler mHandler = new PlayerUiHandler(this);
	private final Handler mEventHandler = new PlayerEventHandler(this);
	private BroadcastReceiver mBatteryReceiver;

	private SurfaceView mSurface;
	private SurfaceHolder mSurfaceHolder;
	private View mOverlayHeader;
	private View mOverlayProgress;
	private TextView mTitle;
	private TextView mBattery;
	private TextView mSysTime;
	private TextView mInfo;
	private TextView mTime;
	private TextView mLength;
	private SeekBar mSeekbar;
	private SeekBar mVolume;
	private ImageButton mPlayPause;
	/**
	 * These controls are disabled together while locked. The array is filled at the end of
	 * onCreate.
	 */
	private View[] mLockable;

	/**
	 * Index into the surface mode constants above, which changeSurfaceSize reads.
	 */
	private int mSurfaceMode = SURFACE_BEST_FIT;
	private int mScreenOrientation;
	private int mUiVisibility = -1;
	private boolean mShowing;
	private boolean mDragging;
	/**
	 * Guards loadMedia, so a resume while a film is playing does not restart it.
	 */
	private boolean mPlaying;
	/**
	 * Set before finishing at the end of the film, so a later drop of the video output is not
	 * treated as a lost track.
	 */
	private boolean mEndReached;
	private boolean mDisplayRemainingTime; // the length label shows the time left
	private boolean mIsLocked;             // controls locked

	/**
	 * The video size from the last setSurfaceSize call. It stays zero until then, which makes
	 * changeSurfaceSize return early.
	 */
	private int mVideoWidth;
	private int mVideoHeight;
	private int mVideoVisibleWidth;
	private int mVideoVisibleHeight;
	private int mSarNum;
	private int mSarDen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without LibVLC nothing else can work, so the activity finishes before any view or
		// receiver is set up. onDestroy and onPause rely on mLibVLC staying null to skip their
		// work.
		try {
			mLibVLC = Util.getLibVlcInstance();
		} catch (LibVlcException e) {
			Log.e(TAG, "LibVLC initialisation failed", e);
			finish();
			return;
		}
		setContentView(R.layout.video_player);
		// The orientation chosen in the settings sheet (sensor by default).
		mScreenOrientation = Integer.valueOf(getSharedPreferences("KKYAminSharedPreferences", Context.MODE_PRIVATE)
				.getString("screen_orientation_value", "" + ActivityInfo.SCREEN_ORIENTATION_SENSOR));
		// mScreenOrientation is kept so that unlockControls can restore this same orientation
		// after a lock.
		setRequestedOrientation(mScreenOrientation);

		mOverlayHeader = findViewById(R.id.player_overlay_header);
		mOverlayProgress = findViewById(R.id.player_overlay_progress);
		mTitle = (TextView) findViewById(R.id.player_overlay_title);
		mTitle.setText(getIntent().getStringExtra("title"));
		mBattery = (TextView) findViewById(R.id.player_overlay_battery);
		mSysTime = (TextView) findViewById(R.id.player_overlay_systime);
		mInfo = (TextView) findViewById(R.id.player_overlay_info);
		mTime = (TextView) findViewById(R.id.player_overlay_time);
		mLength = (TextView) findViewById(R.id.player_overlay_length);
		mLength.setOnClickListener(new ToggleRemainingTimeClickListener(this));
		mSeekbar = (SeekBar) findViewById(R.id.player_overlay_seekbar);
		mSeekbar.setOnSeekBarChangeListener(new TimeSeekBarListener(this));
		mPlayPause = (ImageButton) findViewById(R.id.player_overlay_play);
		mPlayPause.setOnClickListener(new VideoPlayPauseClickListener(this));
		View backward = findViewById(R.id.player_overlay_backward);
		backward.setOnClickListener(new SeekBackwardClickListener(this));
		View forward = findViewById(R.id.player_overlay_forward);
		forward.setOnClickListener(new SeekForwardClickListener(this));
		View size = findViewById(R.id.player_overlay_size);
		size.setOnClickListener(new AspectRatioClickListener(this));
		findViewById(R.id.player_overlay_lock).setOnClickListener(new ToggleLockClickListener(this));

		mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		mVolume = (SeekBar) findViewById(R.id.player_overlay_volume);
		mVolume.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		mVolume.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		mVolume.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));
		// The lock button is not in this list, so it stays usable while the controls are locked.
		mLockable = new View[] { mLength, mSeekbar, mPlayPause, backward, forward, size, mVolume };

		mSurface = (SurfaceView) findViewById(R.id.player_surface);
		mSurfaceHolder = mSurface.getHolder();
		// The chroma chosen in the settings sheet decides the surface's pixel format.
		String chroma = mLibVLC.getChroma();
		// The surface format must match the chroma LibVLC renders: YV12 maps to the YV12 image
		// format, RV16 to 16-bit RGB_565, and anything else to 32-bit RGBX_8888.
		if (chroma.equals("YV12"))
			mSurfaceHolder.setFormat(ImageFormat.YV12);
		else if (chroma.equals("RV16"))
			mSurfaceHolder.setFormat(PixelFormat.RGB_565);
		else
			mSurfaceHolder.setFormat(PixelFormat.RGBX_8888);
		mSurfaceHolder.addCallback(new SurfaceCallback(this));
		getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));

		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_BATTERY_CHANGED);
		// One receiver handles both battery changes and the sleep action. It is unregistered in
		// onDestroy.
		filter.addAction("org.videolan.vlc.SleepIntent");
		mBatteryReceiver = new BatteryReceiver(this);
		registerReceiver(mBatteryReceiver, filter);
		EventHandler.getInstance().addHandler(mEventHandler);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Playback starts once the views are laid out; if the screen was locked meanwhile, it pauses again.
		mHandler.post(new LoadMediaRunnable(this));
		mHandler.postDelayed(new KeyguardPauseRunnable(this), 500);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mLibVLC != null)
			pausePlayback(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mLibVLC == null)
			return;
		// The receiver and event handler are removed first, then queued UI messages are dropped,
		// and playback stops last, so nothing queued reaches this activity afterwards.
		unregisterReceiver(mBatteryReceiver);
		EventHandler.getInstance().removeHandler(mEventHandler);
		mHandler.removeCallbacksAndMessages(null);
		mLibVLC.stop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A tap shows the overlay, or hides it when it is showing.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (!mShowing)
				showOverlay(this);
			else
				hideOverlay(this, true);
		}
		// Every touch is consumed, and only ACTION_UP toggles the overlay, so a swipe that ends on
		// the screen toggles it too.
		return true;
	}

	/** Called by LibVLC's video output with the video's size. */
	@Override
	public void setSurfaceSize(int width, int height, int visible_width, int visible_height, int sar_num, int sar_den) {
		// A zero width or height is ignored, and the last known size is kept.
		if (width * height == 0)
			return;
		mVideoWidth = width;
		mVideoHeight = height;
		mVideoVisibleWidth = visible_width;
		mVideoVisibleHeight = visible_height;
		mSarNum = sar_num;
		mSarDen = sar_den;
		// The resize is not done here. It is queued as SURFACE_SIZE on mHandler, which runs on the
		// thread that created the activity.
		mHandler.sendEmptyMessage(SURFACE_SIZE);
	}

	public void seek(int delta) {
		// delta is in milliseconds, like getTime; e.g. -10000 from 4000 clamps to 0. Showing the
		// overlay also restarts its hide timer.
		mLibVLC.setTime(Math.max(0, mLibVLC.getTime() + delta));
		showOverlay(this);
	}

	/** Opens the film the intent names, with its subtitle if one was downloaded. */
	public static void loadMedia(VideoPlayerActivity a) {
		// This runs on every resume. mPlaying stops a film that is already playing from
		// restarting, and a missing data Uri leaves nothing to play.
		if (a.mPlaying || a.getIntent().getData() == null)
			return;
		a.mLibVLC.playMRL(a.getIntent().getData().toString());
		String subtitle = a.getIntent().getStringExtra("subtitle");
		// PlayerHelper passes a null subtitle when none was downloaded, and then no track is
		// added.
		if (subtitle != null)
			a.mLibVLC.addSubtitleTrack(subtitle);
	}

	public static LibVLC getLibVlc(VideoPlayerActivity a) {
		return a.mLibVLC;
	}

	public static AudioManager getAudioManager(VideoPlayerActivity a) {
		return a.mAudioManager;
	}

	public static TextView getBatteryText(VideoPlayerActivity a) {
		return a.mBattery;
	}

	public static TextView getTimeText(VideoPlayerActivity a) {
		return a.mTime;
	}

	public static int getSurfaceMode(VideoPlayerActivity a) {
		return a.mSurfaceMode;
	}

	public static void setSurfaceMode(VideoPlayerActivity a, int mode) {
		a.mSurfaceMode = mode;
	}

	public static int getUiVisibility(VideoPlayerActivity a) {
		return a.mUiVisibility;
	}

	public static void setUiVisibility(VideoPlayerActivity a, int visibility) {
		a.mUiVisibility = visibility;
	}

	public static int getVideoWidth(VideoPlayerActivity a) {
		return a.mVideoWidth;
	}

	public static int getVideoHeight(VideoPlayerActivity a) {
		return a.mVideoHeight;
	}

	public static int getVideoVisibleWidth(VideoPlayerActivity a) {
		return a.mVideoVisibleWidth;
	}

	public static int getVideoVisibleHeight(VideoPlayerActivity a) {
		return a.mVideoVisibleHeight;
	}

	public static int getSarNum(VideoPlayerActivity a) {
		return a.mSarNum;
	}

	public static int getSarDen(VideoPlayerActivity a) {
		return a.mSarDen;
	}

	public static boolean isOverlayShowing(VideoPlayerActivity a) {
		return a.mShowing;
	}

	public static void setDragging(VideoPlayerActivity a, boolean dragging) {
		a.mDragging = dragging;
	}

	public static void setPlayingState(VideoPlayerActivity a, boolean playing) {
		a.mPlaying = playing;
	}

	public static boolean isShowingRemainingTime(VideoPlayerActivity a) {
		return a.mDisplayRemainingTime;
	}

	public static void setShowingRemainingTime(VideoPlayerActivity a, boolean showing) {
		a.mDisplayRemainingTime = showing;
	}

	public static boolean isLocked(VideoPlayerActivity a) {
		return a.mIsLocked;
	}

	public static void setLocked(VideoPlayerActivity a, boolean locked) {
		a.mIsLocked = locked;
	}

	/** Locks the controls and the screen orientation. */
	public static void lockControls(VideoPlayerActivity a) {
		for (View v : a.mLockable)
			v.setEnabled(false);
		// SCREEN_ORIENTATION_LOCKED keeps the current orientation, so turning the device does not
		// rotate the player while locked.
		a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
		showTimedInfoRes(a, R.string.player_locked, 1000);
		// Hidden at once. While mIsLocked is true, later showOverlay calls keep the progress area
		// hidden.
		hideOverlay(a, true);
	}

	/** Unlocks the controls and gives back the chosen orientation. */
	public static void unlockControls(VideoPlayerActivity a) {
		for (View v : a.mLockable)
			v.setEnabled(true);
		a.setRequestedOrientation(a.mScreenOrientation);
		showTimedInfoRes(a, R.string.player_unlocked, 1000);
	}

	public static void startPlayback(VideoPlayerActivity a) {
		a.mLibVLC.play();
		// The screen is kept on only during playback. pausePlayback clears the flag.
		a.mSurface.setKeepScreenOn(true);
	}

	public static void pausePlayback(VideoPlayerActivity a) {
		a.mLibVLC.pause();
		a.mSurface.setKeepScreenOn(false);
	}

	public static void handlePlaying(VideoPlayerActivity a) {
		a.mSurface.setKeepScreenOn(true);
		a.mHandler.sendEmptyMessage(SHOW_PROGRESS);
	}

	public static void handleEndReached(VideoPlayerActivity a) {
		// Set before finish, so a following video output count of 0 is ignored by handleVout.
		a.mEndReached = true;
		a.finish();
	}

	/** The film cannot be played: a dialog tells so and closes the player. */
	public static void handleEncounteredError(VideoPlayerActivity a) {
		// The dialog cannot be cancelled, so OK is the only way out, and its listener is built
		// with this activity.
		new AlertDialog.Builder(a).setTitle(R.string.player_error_title)
				.setMessage(R.string.player_error_message)
				.setPositiveButton(R.string.player_ok, new FinishOnClickListener(a))
				.setCancelable(false).show();
	}

	/** A video output count of 0 before the end means the video track was lost: nothing to show. */
	public static void handleVout(VideoPlayerActivity a, Message msg) {
		if (msg.getData().getInt("data") == 0 && !a.mEndReached)
			a.finish();
	}

	public static void updatePlayerState(VideoPlayerActivity a) {
		a.mPlayPause.setImageResource(a.mLibVLC.isPlaying() ? android.R.drawable.ic_media_pause
				: android.R.drawable.ic_media_play);
	}

	/** Shows time, length, bar position and the time of day; returns the time. */
	public static int updateProgress(VideoPlayerActivity a) {
		// Times are in milliseconds and cast to int. The seek bar max is the length, so the bar
		// moves one unit per millisecond.
		int time = (int) a.mLibVLC.getTime();
		int length = (int) a.mLibVLC.getLength();
		a.mSeekbar.setMax(length);
		a.mSeekbar.setProgress(time);
		a.mSysTime.setText(DateFormat.getTimeFormat(a).format(new Date(System.currentTimeMillis())));
		a.mTime.setText(Util.millisToString(time));
		// E.g. length 90000 and time 30000 in remaining-time mode show "-" before the 60000 ms
		// left. A length of 0 always shows the plain length.
		a.mLength.setText(a.mDisplayRemainingTime && length > 0 ? "-" + Util.millisToString(length - time)
				: Util.millisToString(length));
		return time;
	}

	public static boolean shouldUpdateProgress(VideoPlayerActivity a) {
		// Updates stop while the user drags, so playback does not move the thumb out from under
		// the finger, and stop while the overlay is hidden.
		return !a.mDragging && a.mShowing && a.mLibVLC.isPlaying();
	}

	public static void showOverlay(VideoPlayerActivity a) {
		showOverlayWithTimeout(a, OVERLAY_TIMEOUT);
	}

	public static void showOverlayWithTimeout(VideoPlayerActivity a, int timeout) {
		// Visibility changes only on the first show. Later calls just refresh the progress and
		// restart the hide timer.
		if (!a.mShowing) {
			a.mShowing = true;
			a.mOverlayHeader.setVisibility(View.VISIBLE);
			if (!a.mIsLocked)
				a.mOverlayProgress.setVisibility(View.VISIBLE);
			a.dimStatusBar(false);
		}
		a.mHandler.sendEmptyMessage(SHOW_PROGRESS);
		// Removing the pending FADE_OUT restarts the countdown, e.g. a tap 3 s into a 4 s timeout
		// gives another full 4 s.
		a.mHandler.removeMessages(FADE_OUT);
		a.mHandler.sendEmptyMessageDelayed(FADE_OUT, timeout);
		updatePlayerState(a);
	}

	public static void hideOverlay(VideoPlayerActivity a, boolean fromUser) {
		if (!a.mShowing)
			return;
		// Pending progress refreshes are dropped because the bar is no longer visible.
		a.mHandler.removeMessages(SHOW_PROGRESS);
		a.mOverlayHeader.setVisibility(View.INVISIBLE);
		a.mOverlayProgress.setVisibility(View.INVISIBLE);
		a.mShowing = false;
		a.dimStatusBar(true);
	}

	private void dimStatusBar(boolean dim) {
		// Dimming sets low profile and hides the navigation and status bars. Undimming clears
		// those flags with SYSTEM_UI_FLAG_VISIBLE.
		getWindow().getDecorView().setSystemUiVisibility(dim ? View.SYSTEM_UI_FLAG_LOW_PROFILE
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN : View.SYSTEM_UI_FLAG_VISIBLE);
	}

	public static void showInfoText(VideoPlayerActivity a, String text) {
		a.mInfo.setVisibility(View.VISIBLE);
		a.mInfo.setText(text);
		// Cancels a pending fade so that the new text is not hidden by an earlier timed one.
		a.mHandler.removeMessages(FADE_OUT_INFO);
	}

	public static void showTimedInfo(VideoPlayerActivity a, String text, int duration) {
		showInfoText(a, text);
		// A newer showInfoText call cancels this delayed fade.
		a.mHandler.sendEmptyMessageDelayed(FADE_OUT_INFO, duration);
	}

	public static void showTimedInfoRes(VideoPlayerActivity a, int resId, int duration) {
		showTimedInfo(a, a.getString(resId), duration);
	}

	public static void showVolumeInfo(VideoPlayerActivity a) {
		// Shown with no timeout. It stays until FADE_OUT_INFO arrives, for example through
		// hideInfo.
		showInfoText(a, a.getString(R.string.player_volume) + " "
				+ a.mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	public static void hideInfo(VideoPlayerActivity a) {
		a.mHandler.sendEmptyMessage(FADE_OUT_INFO);
	}

	public static void fadeOutInfo(VideoPlayerActivity a) {
		a.mInfo.setVisibility(View.INVISIBLE);
	}

	/** Sizes the surface for the current mode from the video's size and the screen's. */
	public static void changeSurfaceSize(VideoPlayerActivity a) {
		// Starts from the window's decor size. It returns early while either the window size or
		// the video size is still zero.
		double dw = a.getWindow().getDecorView().getWidth();
		double dh = a.getWindow().getDecorView().getHeight();
		if (dw * dh == 0 || a.mVideoWidth * a.mVideoHeight == 0)
			return;
		// Applies the sample aspect ratio to the visible width, e.g. 720 visible pixels with SAR
		// 64:45 give 1024.
		double vw = a.mSarDen == a.mSarNum ? a.mVideoVisibleWidth : a.mVideoVisibleWidth * (double) a.mSarNum / a.mSarDen;
		// ar is the picture's display aspect, e.g. 1024 / 576 = 1.78.
		double ar = vw / a.mVideoVisibleHeight;
		double dar = dw / dh;
		switch (a.mSurfaceMode) {
		case SURFACE_16_9:
		case SURFACE_4_3:
			ar = a.mSurfaceMode == SURFACE_16_9 ? 16.0 / 9.0 : 4.0 / 3.0;
			// fall through: fitted like best fit with the fixed ratio
		case SURFACE_BEST_FIT:
			// Best fit letterboxes. E.g. a 1280x800 window (dar 1.6) with ar 1.78 has dar < ar, so
			// the height becomes 1280 / 1.78 = 720 and the width stays 1280.
			if (dar < ar)
				dh = dw / ar;
			else
				dw = dh * ar;
			break;
		case SURFACE_FIT_HORIZONTAL:
			// Fit horizontal keeps the window width and may overflow vertically. Fit vertical does
			// the reverse.
			dh = dw / ar;
			break;
		case SURFACE_FIT_VERTICAL:
			dw = dh * ar;
			break;
		case SURFACE_FILL:
			break;
		case SURFACE_ORIGINAL:
			// Original uses the video's visible size in pixels, with the SAR correction applied to
			// the width.
			dh = a.mVideoVisibleHeight;
			dw = vw;
			break;
		}
		// The buffer keeps the full decoded size, including any border that is not visible.
		a.mSurfaceHolder.setFixedSize(a.mVideoWidth, a.mVideoHeight);
		ViewGroup.LayoutParams lp = a.mSurface.getLayoutParams();
		// The view is enlarged by the ratio of full to visible size, so that only the visible part
		// fills dw x dh; e.g. 1088 rows with 1080 visible enlarge dh by 1088/1080.
		lp.width = (int) Math.ceil(dw * a.mVideoWidth / a.mVideoVisibleWidth);
		lp.height = (int) Math.ceil(dh * a.mVideoHeight / a.mVideoVisibleHeight);
		a.mSurface.setLayoutParams(lp);
		a.mSurface.invalidate();
	}
}
