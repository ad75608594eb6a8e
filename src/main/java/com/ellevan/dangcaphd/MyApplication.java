/*
 * Holds application-wide state. On start it configures Universal Image Loader, publishes itself as
 * a static singleton, parses the drawer menu from a bundled raw JSON resource and restores the
 * logged-in user from a Gson JSON string in preferences. User info goes to and from the
 * Const.USER_STATE preference: saveUserState writes it when it is non-null, deleteUserState blanks
 * the preference and the field, and loadUserState parses it back. It also holds the screen size
 * and the derived menu text height that MainActivity sets, plus a static FragmentManager.
 */
package com.ellevan.dangcaphd;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.ellevan.dangcaphd.model.ItemResponseMenu;
import com.ellevan.dangcaphd.model.ItemUserInfo;
import com.ellevan.dangcaphd.utils.Const;
import com.ellevan.dangcaphd.utils.LibPreferenceConnector;
import com.ellevan.dangcaphd.utils.Utils;
import com.ellevan.libvlc.vlc.BitmapCache;
import com.ellevan.libvlc.vlc.VLCApplication;
import com.ellevan.libvlc.vlc.utils.AppLog;

import java.io.File;

public class MyApplication extends VLCApplication {

	private static MyApplication instance;

	public static final String TAG = "MyApplication";

	public static final String SLEEP_INTENT = "org.videolan.vlc.SleepIntent";
	// HeightScreen
	private int screenHeight = 0;
	// Width screen
	private int screenWidth = 0;

	private static FragmentManager fragmentManager = null;
	private int textMenuHeight = 10;
	private ItemResponseMenu menuLeft = null;
	private ItemUserInfo userInfo;

	@Override
	public void onCreate() {
		super.onCreate();
		this.initImageLoader(getApplicationContext());
		// instance is assigned before the menu and user state are loaded; getInstance and
		// getAppContext return null until this line has run.
		instance = this;

		loadMenuFromResource();
		loadUserState();
	}

	public static void initImageLoader(Context context) {
		File cacheDir = StorageUtils.getCacheDirectory(context);
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
				context);
		config.threadPriority(Thread.NORM_PRIORITY);
		// Keeps one decoded size per image in the 2 MiB LRU memory cache.
		config.denyCacheImageMultipleSizesInMemory();
		config.memoryCache(new LruMemoryCache(2 * 1024 * 1024));
		config.memoryCacheSize(2 * 1024 * 1024);
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		config.diskCacheSize(300 * 1024 * 1024); // 300 MiB
		config.diskCache(new UnlimitedDiscCache(cacheDir));
		// LIFO loads the most recently requested images first, which favours the rows currently
		// visible after a scroll.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);

		config.writeDebugLogs(); // Remove for release app
		ImageLoader.getInstance().init(config.build());
	}

	@Override
	public void onTerminate() {
		// Android calls onTerminate only in emulated processes, so on devices the state is saved
		// by the call in MainActivity.onDestroy.
		saveUserState();
		super.onTerminate();
	}

	public void deleteUserState() {
		// Clears both the stored string and the in-memory user, so neither the next start nor a
		// later saveUserState brings the old user back.
		LibPreferenceConnector.writeString(this, Const.USER_STATE, "");
		this.setUserInfo(null);

	}

	public void loadUserState() {
		String userState = LibPreferenceConnector.readString(this,
				Const.USER_STATE, "");
		Gson json = new Gson();
		// Replaces userInfo with whatever Gson parses from the stored string. A parse exception is
		// not caught here, so it would propagate out of onCreate.
		this.setUserInfo(json.fromJson(userState, ItemUserInfo.class));
	}

	public void saveUserState() {
		// Without a user it writes nothing, which keeps a preference blanked by deleteUserState
		// empty.
		if (this.getUserInfo() != null) {
			Gson json = new Gson();
			String userState = json.toJson(this.getUserInfo());
			LibPreferenceConnector.writeString(this, Const.USER_STATE,
					userState);
		}
	}

	private void loadMenuFromResource() {
		// On any failure, including a missing resource or bad JSON, the error is only logged and
		// menuLeft stays null.
		try {
			String stringMenu = Utils.getDataFromeTextResource(this, R.raw.menu);
			Gson json = new Gson();
			this.setMenuLeft(json.fromJson(stringMenu, ItemResponseMenu.class));
		} catch (Exception e) {
			AppLog.loge(TAG, "can't load nemu. Try again!!!");
		}
	}

	/**
	 * Called when the overall system is running low on memory
	 */
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Log.w(TAG, "System is running low on memory");

		// Empties the shared bitmap cache to release memory when the system asks for it.
		BitmapCache.getInstance().clear();
	}

	public static MyApplication getInstance() {
		return instance;
	}

	public static Context getAppContext() {
		return MyApplication.instance;
	}

	public static Resources getAppResources() {
		// Returns null before onCreate has set the instance.
		if (MyApplication.instance == null)
			return null;
		return MyApplication.instance.getResources();
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
		// The menu text height is one eighteenth of the height using integer division; for
		// example, 1920 gives 106. It stays 10 until this is called.
		this.setTextMenuHeight(screenHeight / 18);

	}

	public int getScreenWitdh() {
		return screenWidth;
	}

	public void setScreenWitdh(int screenWitdh) {
		this.screenWidth = screenWitdh;
	}

	public static FragmentManager getFm() {
		return fragmentManager;
	}

	public static void setFm(FragmentManager fm) {
		fragmentManager = fm;
	}

	public int getTextMenuHeight() {
		return textMenuHeight;
	}

	public void setTextMenuHeight(int textMenuHeight) {
		this.textMenuHeight = textMenuHeight;
	}

	public ItemResponseMenu getMenuLeft() {
		return menuLeft;
	}

	public void setMenuLeft(ItemResponseMenu menuLeft) {
		this.menuLeft = menuLeft;
	}

	public ItemUserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(ItemUserInfo userInfo) {
		this.userInfo = userInfo;
	}

}
