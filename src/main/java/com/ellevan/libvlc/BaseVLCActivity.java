/*
 * Abstract base FragmentActivity for the player screens. On creation it checks CPU compatibility
 * and then LibVLC initialization; if either fails it opens CompatErrorActivity and finishes.
 * Otherwise it locks portrait orientation, runs the subclass hooks initContentView and then
 * initView, publishes itself through the static currentContext and flater, and registers
 * actionReceiver for four broadcast actions. The audio service is bound in onResume and unbound in
 * onPause. The static helpers send those broadcasts, and the static dialog builders depend on the
 * static state that the latest successful onCreate set.
 */
package com.ellevan.libvlc;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.ellevan.libvlc.service.AudioServiceController;
import com.ellevan.libvlc.vlc.Util;
import com.ellevan.libvlc.vlc.adapter.PreferenceAdapter;
import com.ellevan.libvlc.vlc.gui.CompatErrorActivity;
import com.ellevan.libvlc.vlc.utils.AppLog;
import com.ellevan.libvlc.vlc.widget.CustomDialogBottom;
import com.ellevan.libvlc.vlc.widget.MyListView;

import java.util.HashMap;

import org.videolan.libvlc.LibVlcException;
import org.videolan.libvlc.LibVlcUtil;

import unnamed.ActionReceiver;
import unnamed.DismissOnCancelListener;
import unnamed.ScreenOrientationItemListener;
import unnamed.HardwareAccelerationItemListener;
import unnamed.ChromaFormatItemListener;
import unnamed.MainActivityHandler;

/**
 * 播放器相关Activity的公共基类：初始化LibVLC、绑定音频服务、注册广播，并提供设置对话框。
 */
@SuppressLint({ "NewApi" })
public abstract class BaseVLCActivity extends FragmentActivity {

	protected String TAG = "BaseVLCActivity";
	protected boolean isMenOpen = false; // 侧边栏默认不打开
	// Built during field initialization, so the handler receives this instance before onCreate
	// runs.
	public Handler mHandler = new MainActivityHandler(this);
	// These list views are static and shared by all instances; each dialog call replaces the one
	// it uses.
	static MyListView orientationListView; // 屏幕方向
	static MyListView chromaListView; // 视频格式
	static MyListView hardwareListView; // 硬件解码
	protected static LayoutInflater flater;
	static String[] screenOrientationNames;
	// Filled by popuScreenSettingsDialog from a resource array; index i matches
	// screenOrientationNames[i].
	public static String[] screenOrientationValues;
	// Stays null until some instance passes the LibVLC checks in onCreate, then always points at
	// the most recent one; every popu*Dialog method dereferences it.
	public static Context currentContext = null; // 默认不指定
	// The adapter and preference handles are overwritten by whichever dialog was built last.
	public static PreferenceAdapter preferenceAdapter;
	public static SharedPreferences sharedPrefs;
	public static SharedPreferences.Editor prefsEditor;

	protected Context mContext;
	// Sheet contents
	static String[] hardwareAccelerationNames;
	public static String[] hardwareAccelerationValues;
	static String[] chromaFormatNames;
	public static String[] chromaFormatValues;

	// One shared instance is passed to every bottom sheet these dialogs show.
	private static DialogInterface.OnCancelListener cancelListener = new DismissOnCancelListener(); // 取消Dialog的监听事件
	// RESULT_FIRST_USER is 1, so these codes are 2 and 3.
	public static final int RESULT_RESCAN = RESULT_FIRST_USER + 1;
	public static final int RESULT_RESTART = RESULT_FIRST_USER + 2;
	protected static final int ACTIVITY_RESULT_PREFERENCES = 1;
	protected static final int ACTIVITY_SHOW_INFOLAYOUT = 2;

	protected HashMap<String, Fragment> mFragments;
	protected AudioServiceController mAudioController;

	// These are the same action strings that onCreate registers and that the static send helpers
	// below use.
	protected static final String ACTION_SHOW_PROGRESSBAR = "org.videolan.vlc.gui.ShowProgressBar";
	protected static final String ACTION_HIDE_PROGRESSBAR = "org.videolan.vlc.gui.HideProgressBar";
	protected static final String ACTION_SHOW_TEXTINFO = "org.videolan.vlc.gui.ShowTextInfo";
	protected static final String ACTION_SHOW_PLAYER = "org.videolan.vlc.gui.ShowPlayer";
	String[] sectionNames = new String[] { "home", "video", "audio", "profile",
			"search", "audioplayer" };

	/** 双击退出程序 */
	protected long exitTime = 0;
	protected boolean mAllowFullScreen = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d("TAG_001", "onCreate");
		// On the failure paths super.onCreate is still called, because Android requires it before
		// onCreate returns even when the activity is finishing.
		if (!LibVlcUtil.hasCompatibleCPU(this)) {
			Log.e(TAG, LibVlcUtil.getErrorMsg());
			startActivity(new Intent(this, CompatErrorActivity.class));
			finish();
			super.onCreate(savedInstanceState);
		} else {
			try {
				// Called for its side effect: initialization failure arrives as LibVlcException.
				Util.getLibVlcInstance();
			} catch (LibVlcException e) {
				e.printStackTrace();
				Intent i = new Intent(this, CompatErrorActivity.class);
				i.putExtra("runtimeError", true);
				i.putExtra("message", "LibVLC failed to initialize (LibVlcException)");
				startActivity(i);
				finish();
				super.onCreate(savedInstanceState);
				// Returning here skips the receiver registration, which is why onDestroy has to
				// tolerate an unregistered receiver.
				return;
			}
			super.onCreate(savedInstanceState);
			AppLog.debug(TAG, "---------onCreate " );
			// requestWindowFeature must come before any content is set, so these two calls stay
			// ahead of initContentView.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			requestWindowFeature(Window.FEATURE_ACTION_BAR);
			initContentView(savedInstanceState); // 初始化界面
			// These fields are assigned after initContentView, so only initView and later code can
			// rely on mContext, currentContext and flater.
			mContext = this;
			currentContext = this;
			flater = LayoutInflater.from(this);
			initView(savedInstanceState);
			mAudioController = AudioServiceController.getInstance();

			// 注册进度条、文字信息及播放器相关的广播
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(BaseVLCActivity.ACTION_SHOW_PROGRESSBAR);
			intentFilter.addAction(BaseVLCActivity.ACTION_HIDE_PROGRESSBAR);
			intentFilter.addAction(BaseVLCActivity.ACTION_SHOW_TEXTINFO);
			intentFilter.addAction(BaseVLCActivity.ACTION_SHOW_PLAYER);
			// The receiver is registered only on this successful path.
			registerReceiver(actionReceiver, intentFilter);
		}

	}

	public abstract void initContentView(Bundle savedInstanceState);

	public abstract void initView(Bundle savedInstanceState);

	@Override
	protected void onStart() {
		super.onStart();
		AppLog.logi(TAG, "onStart called.");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		AppLog.logi(TAG, "onRestart called.");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AppLog.logi(TAG, "onResume called.");
		/**
		 * 绑定音频服务
		 */
		AudioServiceController.getInstance().bindAudioService(this);
		
		// 判断是否从notification中进来，如果是,则清除这个extra
		if (getIntent().hasExtra("from_notification")) {
			// Removing the extra from the held intent keeps later resumes from seeing the flag
			// again.
			getIntent().removeExtra("from_notification");
		}		
	}
	
	@Override
	protected void onPause() {
		// The service is unbound here to match the bind in onResume, so it stays bound only while
		// the activity is in the foreground.
		super.onPause();
		AppLog.logi(TAG, "onPause called.");
		/**
		 * 取消已连接的服务
		 */
		AudioServiceController.getInstance().unbindAudioService(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		AppLog.logi(TAG, "onStop called.");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppLog.logi(TAG, "onDestory called.");
		// 注销广播
		try {
			// Unregistering throws IllegalArgumentException when onCreate left through a failure
			// path and never registered the receiver; that case is ignored.
			unregisterReceiver(actionReceiver);
		} catch (IllegalArgumentException e) {
			;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * 方向设置
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		AppLog.logi(TAG, "onConfigurationChanged called.");
		switch (newConfig.orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			// 横屏
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			// 竖屏
			break;
		}
	}

	/**
	 * 按键监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// 打开菜单
			super.openOptionsMenu();
		}
		// 返回键
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// When fragments are on the back stack, back pops down to and including the entry with
			// id 0 instead of starting the exit sequence.
			FragmentManager fm = getSupportFragmentManager();
			if (fm.getBackStackEntryCount() > 0)
				fm.popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			else {
				// Double-press exit: with exitTime 0, a press at 10000 ms shows the toast and sets
				// exitTime to 10000. A press at 11500 (difference 1500) finishes the activity,
				// while a press at 12500 (difference 2500) shows the toast again.
				if (System.currentTimeMillis() - exitTime > 2000) {
					Toast.makeText(getApplicationContext(),
							getString(R.string.back_press), Toast.LENGTH_SHORT)
							.show();
					exitTime = System.currentTimeMillis();
				} else
					finish();
			}
		}
		// Back and menu are handled here; every other key, such as volume, goes on to super.
		return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU || super.onKeyDown(keyCode, event);
	}

	// Only stores the flag; nothing in this class reads it.
	public void setAllowFullScreen(boolean allow) {
		mAllowFullScreen = allow;
	}


	// 接收进度条、文字信息及播放器相关的广播

	private final BroadcastReceiver actionReceiver = new ActionReceiver(this); // 监听广播

	/** 处理进度播放的广播信息 */
	public static void showProgressBar(Context context) {
		// A null context makes the call a no-op; sending through the application context does not
		// tie the broadcast to the caller's lifetime.
		if (context != null) {
			Intent progressIntent = new Intent();
			progressIntent.setAction(BaseVLCActivity.ACTION_SHOW_PROGRESSBAR);
			context.getApplicationContext().sendBroadcast(progressIntent);
		}
	}

	public static void hideProgressBar(Context context) {
		if (context != null) {
			Intent progressIntent = new Intent();
			progressIntent.setAction(BaseVLCActivity.ACTION_HIDE_PROGRESSBAR);
			context.getApplicationContext().sendBroadcast(progressIntent);
		}
	}

	// The receiver reads the extras "info", "progress" and "max"; progress is meant to be read
	// against max.
	public static void sendTextInfo(Context context, String infoText, int progress,
			int max) {
		if (context != null) {
			Intent infoIntent = new Intent();
			infoIntent.setAction(BaseVLCActivity.ACTION_SHOW_TEXTINFO);
			infoIntent.putExtra("info", infoText);
			infoIntent.putExtra("progress", progress);
			infoIntent.putExtra("max", max);
			context.getApplicationContext().sendBroadcast(infoIntent);
		}
	}

	public static void clearTextInfo(Context context) {
		// Sends null text with progress 0 of 100.
		sendTextInfo(context, null, 0, 100);
	}

	/**
	 * 弹出对话框
	 */

	// 1、方向旋转的弹屏选择
	public static void popuScreenSettingsDialog() {
		// Inflates with the static flater and reads resources through currentContext rather than a
		// caller-supplied context, so it throws NullPointerException if no instance has finished
		// onCreate.
		View popupView = flater.inflate(R.layout.screen_oritation_settings,
				null);
		orientationListView = (MyListView) popupView
				.findViewById(R.id.screen_oritation_listview);

		// Retrieve names and values
		screenOrientationNames = currentContext.getResources().getStringArray(
				R.array.screen_orientation_list);
		screenOrientationValues = currentContext.getResources()
				.getStringArray(R.array.screen_orientation_values);

		preferenceAdapter = new PreferenceAdapter(currentContext,
				screenOrientationNames);

		// The same preferences file holds all three dialog settings, each under its own key.
		sharedPrefs = currentContext.getSharedPreferences("KKYAminSharedPreferences",
				Context.MODE_PRIVATE);
		String value = sharedPrefs.getString("screen_orientation_value", "");
		// Marks every index whose value equals the stored string, so setItemState runs once for
		// each matching entry.
		for (int i = 0; i < screenOrientationValues.length; i++) {
			if (value.equals(screenOrientationValues[i])) {
				preferenceAdapter.setItemState(i);
			}
		}
		/* 设置列表的适配器 */
		orientationListView.setAdapter(preferenceAdapter);

		/* 根据Item的回调函数，可以确定事件效果 */
		orientationListView.setOnItemClickListener(new ScreenOrientationItemListener());

		// Shows the list as a bottom sheet that the shared cancelListener handles when cancelled.
		CustomDialogBottom.showSheet(currentContext, popupView, cancelListener);
	}

	// 2、硬件速度选择时的弹屏界面
	public static void popuHardwareSpeedDialog() {
		// This dialog follows the same steps as the orientation dialog, using the
		// hardware_acceleration key and HardwareAccelerationItemListener.
		View popupView = flater.inflate(R.layout.hard_codec_speed_settings,
				null);
		hardwareListView = (MyListView) popupView
				.findViewById(R.id.hard_codec_listview);

		// Retrieve names and values
		hardwareAccelerationNames = currentContext.getResources()
				.getStringArray(R.array.hardware_acceleration_list);
		hardwareAccelerationValues = currentContext.getResources()
				.getStringArray(R.array.hardware_acceleration_values);

		preferenceAdapter = new PreferenceAdapter(currentContext,
				hardwareAccelerationNames);

		sharedPrefs = currentContext.getSharedPreferences("KKYAminSharedPreferences",
				Context.MODE_PRIVATE);
		String value = sharedPrefs.getString("hardware_acceleration", "");
		for (int i = 0; i < hardwareAccelerationValues.length; i++) {
			if (value.equals(hardwareAccelerationValues[i])) {
				preferenceAdapter.setItemState(i);
			}
		}
		/* 设置列表的适配器 */
		hardwareListView.setAdapter(preferenceAdapter);

		/* 根据Item的回调函数，可以确定事件效果 */
		hardwareListView.setOnItemClickListener(new HardwareAccelerationItemListener());
		CustomDialogBottom.showSheet(currentContext, popupView, cancelListener);
	}

	// 3、 chroma Formats 对话框
	public static void popuChromaFormatsDialog() {
		// This dialog follows the same steps with the chroma_format key and
		// ChromaFormatItemListener; chromaFormatValues matches chromaFormatNames by index.
		View popupView = flater.inflate(R.layout.chroma_formats_settings, null);
		chromaListView = (MyListView) popupView
				.findViewById(R.id.chroma_formats_listview);

		// Retrieve names and values
		chromaFormatNames = currentContext.getResources().getStringArray(
				R.array.chroma_formats);
		chromaFormatValues = currentContext.getResources().getStringArray(
				R.array.chroma_formats_values);

		preferenceAdapter = new PreferenceAdapter(currentContext,
				chromaFormatNames);

		sharedPrefs = currentContext.getSharedPreferences("KKYAminSharedPreferences",
				Context.MODE_PRIVATE);
		String value = sharedPrefs.getString("chroma_format", "");
		for (int i = 0; i < chromaFormatValues.length; i++) {
			if (value.equals(chromaFormatValues[i])) {
				preferenceAdapter.setItemState(i);
			}
		}
		/* 设置列表的适配器 */
		chromaListView.setAdapter(preferenceAdapter);

		/* 根据Item的回调函数，可以确定事件效果 */
		chromaListView.setOnItemClickListener(new ChromaFormatItemListener());
		CustomDialogBottom.showSheet(currentContext, popupView, cancelListener);
	}
}
