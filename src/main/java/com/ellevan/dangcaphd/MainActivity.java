/*
 * Hosts the main screen: a drawer menu, a fragment container for the movie screens, and a
 * full-screen search dialog with a paged grid. initView builds it in order: it stores the fragment
 * manager in MyApplication, creates the shared progress dialog, fills the user info, logs in again
 * with the stored credentials, wires the nav buttons and drawer, shows ScreenMain and starts a
 * version check. Listener and handler classes built with this activity read and change its private
 * state through the static getters and setters, such as the menu indices, search grid, films
 * adapter and page. A static instance and a static, counted progress dialog are shared with other
 * code. A receiver registered in onStart refreshes the drawer's name and expiry date.
 */
package com.ellevan.dangcaphd;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.ellevan.dangcaphd.adapter.MyAdapterFilms;
import com.ellevan.dangcaphd.fragment.ScreenListPhimBo;
import com.ellevan.dangcaphd.fragment.ScreenListPhimLe;
import com.ellevan.dangcaphd.fragment.ScreenMain;
import com.ellevan.dangcaphd.fragment.ScreenPhimCR;
import com.ellevan.dangcaphd.fragment.ScreenPhimHot;
import com.ellevan.dangcaphd.menu.MenuExpandableListAdapter;
import com.ellevan.dangcaphd.model.ItemResponseMenu;
import com.ellevan.dangcaphd.utils.APICaller;
import com.ellevan.dangcaphd.utils.Utils;
import com.ellevan.libvlc.BaseVLCActivity;
import com.ellevan.libvlc.vlc.utils.AppLog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import unnamed.UserInfoMenuClickListener;
import unnamed.MovieGridRefreshListener;
import unnamed.SearchClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.FilmsResponseHandler;
import unnamed.MenuChildClickListener;
import unnamed.MenuGroupClickListener;
import unnamed.MenuResponseHandler;
import unnamed.DrawerToggleClickListener;
import unnamed.SearchDialogClickListener;
import unnamed.UserInfoResponseHandler;
import unnamed.MovieItemClickListener;
import unnamed.LoadMoreListener;
import unnamed.VersionCheckTask;

public class MainActivity extends BaseVLCActivity {
	public static String MAIN_TAG = "MainActivity";

	/**
	 * Set in initContentView and returned by getInstance; it is null before that.
	 */
	private static MainActivity instance = null;

	/**
	 * Static, so every caller shares one dialog; progressCount holds how many showProgressDialog
	 * calls have no matching dismiss yet.
	 */
	private static Dialog progressDialog = null;
	private static int progressCount = 0;
	private DrawerLayout drawerLayout;
	private LinearLayout drawerContent;
	private ExpandableListView menuList;
	private MenuExpandableListAdapter menuAdapter;
	private CircleImageView avatarImage;
	TextView userNameText;
	private TextView userEmailText;
	TextView dateText;

	/**
	 * -1 means no group or child is selected; the menu listeners change these through the static
	 * setters.
	 */
	private int menuGroupIndex = -1;
	private int menuChildIndex = -1;
	boolean stayLoggedIn = false; // when false, user info is saved in onDestroy

	/**
	 * Each screen is created once and reused by the goto methods. initView shows a fresh
	 * ScreenMain instead of mainFragment.
	 */
	private ScreenMain mainFragment = new ScreenMain();
	private ScreenPhimCR phimCRFragment = new ScreenPhimCR();
	private ScreenPhimHot hotFragment = new ScreenPhimHot();
	private ScreenListPhimBo phimBoFragment = new ScreenListPhimBo();
	private ScreenListPhimLe phimLeFragment = new ScreenListPhimLe();

	public static String MAIN_USERNAME = "MAIN_USERNAME";
	public static String MAIN_USERDATE = "MAIN_USERDATE";

	private ItemResponseMenu menuLeft = null;

	private MyReceiverUpdateInfo updateInfoReceiver = new MyReceiverUpdateInfo(
			this);

	private Button rightButton;

	private Button leftButton;

	private Dialog searchDialog = null;


	/**
	 * Search
	 */

	private GridView gridView;
	private MyAdapterFilms filmsAdapter;
	private PullToRefreshGridView pullRefreshGrid;
	private Button searchButton;
	private EditText searchInput;
	/**
	 * Search paging state: the query text, a page number starting at 1, and the page size, which
	 * is already a string for the API call.
	 */
	private String searchQuery = "";
	private int page = 1;
	private String pageSize = "40";
	private boolean loadingMore = false;

	// END SEARCH //
	public static Context getContext(MainActivity mainActivity) {
		return mainActivity.mContext;
	}

	public static DrawerLayout getDrawerLayout(MainActivity mainActivity) {
		return mainActivity.drawerLayout;
	}

	public static LinearLayout getDrawerContent(MainActivity mainActivity) {
		return mainActivity.drawerContent;
	}

	public static ExpandableListView getMenuList(MainActivity mainActivity) {
		return mainActivity.menuList;
	}

	public static void setMenuAdapter(MainActivity mainActivity,
			MenuExpandableListAdapter menuExpandableListAdapter) {
		mainActivity.menuAdapter = menuExpandableListAdapter;
	}

	public static MenuExpandableListAdapter getMenuAdapter(
			MainActivity mainActivity) {
		return mainActivity.menuAdapter;
	}

	public static void setMenuGroupIndex(MainActivity mainActivity,
			int groupPosition) {
		mainActivity.menuGroupIndex = groupPosition;
	}

	public static int getMenuGroupIndex(MainActivity mainActivity) {
		return mainActivity.menuGroupIndex;
	}

	public static void setMenuChildIndex(MainActivity mainActivity, int position) {
		mainActivity.menuChildIndex = position;
	}

	public static int getMenuChildIndex(MainActivity mainActivity) {
		return mainActivity.menuChildIndex;
	}

	public static ItemResponseMenu getMenuLeft(MainActivity mainActivity) {
		return mainActivity.menuLeft;
	}

	public static MainActivity getInstance() {
		return instance;
	}

	@Override
	protected void onStart() {
		// Listens only for the "com.ellevan.dangcaphd.updateinfo" action; onDestroy unregisters
		// it.
		this.registerReceiver(updateInfoReceiver, new IntentFilter(
				"com.ellevan.dangcaphd.updateinfo"));
		super.onStart();

	}

	@Override
	public void initContentView(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		instance = this;
	}

	@Override
	protected void onDestroy() {
		try {
			// onStart registers it; when onCreate left early for CompatErrorActivity, it never ran.
			unregisterReceiver(updateInfoReceiver);
		} catch (IllegalArgumentException e) {
			;
		}
		if (!stayLoggedIn) {
			MyApplication.getInstance().saveUserState();
		}
		super.onDestroy();
	}

	@Override
	public void initView(Bundle savedInstanceState) {

		// initProgress must run before anything calls showProgressDialog, which dereferences the
		// static dialog without a null check.
		MyApplication.setFm(getSupportFragmentManager());
		initProgress();
		// At this point drawerLayout is still null, because initDrawer runs later, so initUserInfo
		// skips its invalidate on this first call.
		initUserInfo();
		loginDefault();
		initButtons(savedInstanceState);
		initDrawer(savedInstanceState);
		changeFragment(ScreenMain.TAG, new ScreenMain(), false, true);
		checkUpdate();
	}

	public void initUserInfo() {
		userNameText = (TextView) findViewById(R.id.user_name);
		userEmailText = (TextView) findViewById(R.id.user_email);
		dateText = (TextView) findViewById(R.id.user_date_exp);
		avatarImage = (CircleImageView) findViewById(R.id.profile_imager);
		// Each value falls back to "" when null. The expiry line is the date_exp_string label plus
		// the date, so a missing date shows only the label.
		if (MyApplication.getInstance().getUserInfo() != null) {
			String userName = MyApplication.getInstance().getUserInfo()
					.getUser_name() == null ? "" : MyApplication.getInstance()
					.getUserInfo().getUser_name();

			String userEmail = MyApplication.getInstance().getUserInfo()
					.getUser_email() == null ? "" : MyApplication.getInstance()
					.getUserInfo().getUser_email();

			String userDate = MyApplication.getInstance().getUserInfo()
					.getDate_exp() == null ? "" : MyApplication.getInstance()
					.getUserInfo().getDate_exp();

			String text = this.getString(R.string.date_exp_string) + userDate;

			userNameText.setText(userName);
			userEmailText.setText(userEmail);
			dateText.setText(text);

		}

		// Only non-null on later calls, after initDrawer has run; it then redraws the drawer with
		// the new text.
		if (drawerLayout != null) {
			drawerLayout.invalidate();
		}

	}

	private void initDrawer(Bundle savedInstanceState) {
		drawerLayout = (DrawerLayout) findViewById(R.id.activity_main_drawerlayout);
		drawerContent = (LinearLayout) findViewById(R.id.activity_main_drawer_content);

		RelativeLayout userInfoLayout = (RelativeLayout) findViewById(R.id.user_info_layout);
		userInfoLayout.setOnClickListener(new UserInfoMenuClickListener(this));

		// Stores the real display size in MyApplication; setScreenHeight also derives the menu
		// text height from it.
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		MyApplication.getInstance().setScreenHeight(metrics.heightPixels);
		MyApplication.getInstance().setScreenWitdh(metrics.widthPixels);

		menuList = (ExpandableListView) findViewById(R.id.activity_main_menu_list);
		menuList.setOnChildClickListener(new MenuChildClickListener(this));
		menuList.setOnGroupClickListener(new MenuGroupClickListener(this));

		// Takes the menu MyApplication loaded from the bundled resource first, then asks the
		// server for the list through MenuResponseHandler.
		loadMenu();

	}

	public void gotoPhimbo() {
		// The drawer screens all clear the back stack and do not add themselves to it, so Back
		// from any of them leaves the activity.
		changeFragment("ScreenListPhimBo", phimBoFragment, false, true);
		drawerLayout.closeDrawer(drawerContent);
	}

	public void gotoPhimle() {
		changeFragment("ScreenListPhimLe", phimLeFragment, false, true);
		drawerLayout.closeDrawer(drawerContent);
	}

	public void gotoPhimCR() {
		changeFragment("ScreenPhimCR", phimCRFragment, false, true);
		drawerLayout.closeDrawer(drawerContent);
	}

	public void gotoPhimHot() {
		changeFragment("ScreenPhimHot", hotFragment, false, true);
		drawerLayout.closeDrawer(drawerContent);

	}

	public void gotoTrangChu() {
		changeFragment(ScreenMain.TAG, mainFragment, false, true);
		drawerLayout.closeDrawer(drawerContent);
	}

	public void logoutUserInfo() {
		// Clears the stored user state and sets the in-memory user to null. Because of that, the
		// saveUserState call in onDestroy finds no user and writes nothing, so the logout stays in
		// effect.
		MyApplication.getInstance().deleteUserState();

		Intent i = new Intent(mContext, LoginActivity.class);
		startActivity(i);
		finish();
	}

	private void loadMenu() {
		menuLeft = MyApplication.getInstance().getMenuLeft();

		APICaller.apiGetListmenu(new MenuResponseHandler(this));
	}

	private void initButtons(Bundle savedInstanceState) {
        rightButton = (Button) findViewById(R.id.main_nav_right_button);
        leftButton = (Button) findViewById(R.id.main_nav_left_button);

        leftButton.setOnClickListener(new DrawerToggleClickListener(this));
		rightButton.setOnClickListener(new SearchDialogClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public void changeFragment(String tag, Fragment fragment,
			boolean toBackStack, boolean clearBackstack) {
		if (fragment != null) {
			FragmentManager fm = getSupportFragmentManager();

			// Uses the first visible fragment as the current screen; frags can be null when the
			// manager holds no fragments.
			Fragment current = null;
			List<Fragment> frags = fm.getFragments();
			if (frags != null) {
				for (Fragment fr : frags) {
					if (fr != null && fr.isVisible()) {
						current = fr;
						break;
					}
				}
			}

			// Asking for the screen that is already showing does nothing, which avoids running the
			// animation again.
			if (current != null && current.getTag().equals(tag)) {
				return;
			}

			// Returns true when a back-stack entry with this name exists, and pops back to it.
			// Entries added below carry a null name, so only entries named elsewhere can match.
			if (fm.popBackStackImmediate(tag, 0)) {
				return;
			}

			if (clearBackstack) {
				// The count is read once before popping, so every entry present at the start is
				// removed, one at a time.
				int size = fm.getBackStackEntryCount();
				for (int i = 0; i < size; i++) {
					fm.popBackStackImmediate();
				}
			}

			FragmentTransaction ft = fm.beginTransaction();
			// The four animations are, in order, enter, exit, pop-enter and pop-exit.
			ft.setCustomAnimations(R.anim.translate_left_in,
					R.anim.translate_left_out, R.anim.translate_right_in,
					R.anim.translate_right_out);
			// Registers the fragment under tag, which is what the getTag comparison above checks
			// on the next call.
			ft.replace(R.id.center_view, fragment, tag);

			if (toBackStack) {
				ft.addToBackStack(null);
			}

			ft.commit();

		} else {
			AppLog.loge(MAIN_TAG, "Cannot show a null fragment, "
					+ "ShowFragment(" + tag + ") aborted.");
		}
	}

	public void loginDefault() {
		// Needs the stored user info to be non-null, because both getters are called on it
		// directly; it sends the saved email as the user name.
		String userName = MyApplication.getInstance().getUserInfo()
				.getUser_email();
		String passWord = MyApplication.getInstance().getUserInfo()
				.getPassword();
		APICaller.apiUserLogin(userName, passWord, new UserInfoResponseHandler(
				this, passWord, userName));
	}

	private void checkUpdate() {
		new VersionCheckTask(this).execute();
	}

	public static void openMarket(MainActivity mainActivity) {
		mainActivity.startMarketIntent();
	}

	private void startMarketIntent() {
		// Opens the store page for this app's own package. NO_HISTORY keeps the store activity out
		// of the history once the user leaves it.
		Intent marketIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + getPackageName()));
		marketIntent.addFlags(
				Intent.FLAG_ACTIVITY_NO_HISTORY
						| Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
						| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		try {
			startActivity(marketIntent);
		} catch (ActivityNotFoundException e) {
			// No store on this device
			Utils.showToast(this, R.string.msg_error);
		}
	}

	public static Dialog getSearchDialog(MainActivity mainActivity) {
		return mainActivity.searchDialog;
	}

	public static PullToRefreshGridView getPullRefreshGrid(
			MainActivity mainActivity) {
		return mainActivity.pullRefreshGrid;
	}

	public static GridView getGridView(MainActivity mainActivity) {
		return mainActivity.gridView;
	}

	public static void setFilmsAdapter(MainActivity mainActivity,
			MyAdapterFilms myAdapterFilms) {
		mainActivity.filmsAdapter = myAdapterFilms;

	}

	public static MyAdapterFilms getFilmsAdapter(MainActivity mainActivity) {
		return mainActivity.filmsAdapter;
	}

	public static void setPage(MainActivity mainActivity, int pageCount) {
		mainActivity.page = pageCount;

	}

	public static int getPage(MainActivity mainActivity) {

		return mainActivity.page;
	}

	public void showSearchDialog(Context mContext) {
		// The dialog is built once and reused. Every show clears the earlier results and paging
		// before it appears.
		if (searchDialog == null) {
			searchDialog = createSearchDialog(mContext);
		}
		resetSearch();
		searchDialog.show();

	}

	private void resetSearch() {
		// The adapter exists only after a search handler has set it, so the first reset only
		// resets the page and the loading flag.
		if (filmsAdapter != null) {
			filmsAdapter.removeAll();
		}
		page = 1;
		loadingMore = false;
	}

	private Dialog createSearchDialog(Context mContext) {
		// Theme_Light together with a MATCH_PARENT layout makes the search dialog cover the whole
		// screen.
		Dialog dialog = new Dialog(mContext, android.R.style.Theme_Light);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.search_layout, null);
		initSearchDialog(v);
		dialog.setContentView(v);
		return dialog;
	}

	private void initSearchDialog(View v) {
		resetSearch();
		pullRefreshGrid = (PullToRefreshGridView) v
				.findViewById(R.id.pull_refresh_search_grid);
		gridView = pullRefreshGrid.getRefreshableView();

		gridView.setOnItemClickListener(new MovieItemClickListener(this));
		// DISABLED turns off the pull-to-refresh gestures; more results are asked for through the
		// last-item-visible listener.
		pullRefreshGrid.setMode(PullToRefreshBase.Mode.DISABLED);
		pullRefreshGrid.setOnLastItemVisibleListener(new LoadMoreListener(this));
		pullRefreshGrid.setOnRefreshListener(new MovieGridRefreshListener(this));

		searchButton = (Button) v.findViewById(R.id.search_button);
		searchInput = (EditText) v.findViewById(R.id.search_input);
		searchButton.setOnClickListener(new SearchClickListener(this));
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
	}

	public void performSearch(View v) {
		// Every new query starts again at page 1 with an empty adapter, and the query text is
		// saved for later page requests.
		resetSearch();
		Utils.hideSoftKeyboard(this, v);
		searchQuery = searchInput.getText().toString();
		executeSearch();
	}

	public static void startSearch(MainActivity mainActivity) {
		mainActivity.executeSearch();
	}

	private void executeSearch() {
		// Each call increases progressCount by one, so every search needs exactly one matching
		// dismissProgressDialog. For example, page 2 is sent as "2" with page size "40".
		showProgressDialog();
		APICaller.apiSearch(searchQuery, page + "", pageSize,
				new FilmsResponseHandler(this));
	}

	public void initProgress() {
		// Full-screen with a transparent background, and it cannot be cancelled by Back or an
		// outside touch, so only dismissProgressDialog removes it.
		progressDialog = new Dialog(this, android.R.style.Theme_Dialog);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		progressDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		progressDialog.setContentView(R.layout.progress_bar_layout);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
	}

	/**
	 * Counted: two calls give progressCount 2 with the dialog shown once. The first dismiss lowers
	 * it to 1 and the dialog stays; the second lowers it to 0 and closes it.
	 */
	public static void showProgressDialog() {
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
		progressCount++;
	}

	public static void dismissProgressDialog() {
		progressCount--;
		if (progressCount <= 0 && progressDialog.isShowing()) {
			progressDialog.dismiss();
			// The count is reset to 0 only when the dialog is actually dismissed.
			progressCount = 0;
		}
	}

	/**
	 * A static nested class with an explicit reference to the activity, which it uses to update
	 * the drawer text views.
	 */
	public static class MyReceiverUpdateInfo extends BroadcastReceiver {
		final MainActivity mainActivity;

		public MyReceiverUpdateInfo(MainActivity mainActivity) {
			this.mainActivity = mainActivity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// The intent extras are only checked for presence; the text shown comes from the user
			// info in MyApplication.
			String userName = intent.getStringExtra(MainActivity.MAIN_USERNAME) == null ? ""
					: MyApplication.getInstance().getUserInfo().getUser_name();
			String userDate = intent.getStringExtra(MainActivity.MAIN_USERDATE) == null ? ""
					: MyApplication.getInstance().getUserInfo().getDate_exp();
			String text = this.mainActivity.getString(R.string.date_exp_string)
					+ userDate;
			this.mainActivity.userNameText.setText(userName);
			this.mainActivity.dateText.setText(text);
		}
	}
}
