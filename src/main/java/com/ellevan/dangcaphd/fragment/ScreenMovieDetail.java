/*
 * Shows one film's details and plays its episodes. newInstance puts the movie id in the arguments.
 * onCreateView finds the views and adds a layout listener chosen by screen orientation;
 * onActivityCreated then reads the id and requests the detail together with the current user's id.
 * The result has to be stored with setFilmDetail before refreshDetail fills the text views and
 * attaches the watch, favorite and episode listeners. playFilm chooses a demo or an episode link
 * from the account's expiry value, then either offers a player choice or goes straight to
 * ShowPlayer.
 */
package com.ellevan.dangcaphd.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellevan.dangcaphd.MainActivity;
import com.ellevan.dangcaphd.MyApplication;
import com.ellevan.dangcaphd.R;
import com.ellevan.dangcaphd.adapter.AdapterEpsFilm;
import com.ellevan.dangcaphd.model.ItemActor;
import com.ellevan.dangcaphd.model.ItemDirector;
import com.ellevan.dangcaphd.model.ItemFilmDetail;
import com.ellevan.dangcaphd.model.ItemMovie;
import com.ellevan.dangcaphd.utils.APICaller;
import com.ellevan.dangcaphd.utils.Const;
import com.ellevan.dangcaphd.utils.LibPreferenceConnector;
import com.ellevan.dangcaphd.utils.PlayerHelper;
import com.ellevan.dangcaphd.utils.Utils;
import com.ellevan.dangcaphd.view.MyHorizontalListView;
import com.ellevan.libvlc.vlc.utils.AppLog;

import unnamed.MovieDetailResponseHandler;
import unnamed.PlayerChoiceOneClickListener;
import unnamed.PlayerChoiceZeroClickListener;
import unnamed.PlayerLayoutByHeightListener;
import unnamed.PlayerLayoutByWidthListener;
import unnamed.PlayFirstClickListener;
import unnamed.FavoriteToggleClickListener;
import unnamed.PlayFilmItemClickListener;
import unnamed.DetailScrollListener;
import unnamed.AddFavoriteHandler;
import unnamed.RemoveFavoriteHandler;

public class ScreenMovieDetail extends ScreenBase {

	public static final String TAG = "ScreenMovieDetail";
	public ImageView backdropImage;
	private ImageView posterImage;

	private Button watchButton;
	private Button favoriteButton;
	private TextView titleView;
	private TextView directorView;
	private TextView actorView;
	private TextView viewCountView;
	private TextView countryView;
	private TextView lengthView;
	private TextView imdbView;
	private TextView yearView;
	private TextView descView;
	private ProgressBar loadingBar;
	private RelativeLayout rootLayout;
	private MyHorizontalListView episodeList;

	public static ItemFilmDetail getFilmDetail(ScreenMovieDetail f) {
		return f.filmDetail;
	}

	public static void setFilmDetail(ScreenMovieDetail f, ItemFilmDetail i) {
		f.filmDetail = i;
	}

	private String movieId = "";
	/**
	 * Null until it is stored through setFilmDetail. bindDetail, updateTextButtonFavorite,
	 * doFavorite and doUnfavotite all dereference it, so it has to be set before any of them runs.
	 */
	private ItemFilmDetail filmDetail = null;
	private AdapterEpsFilm episodeAdapter = null;

	public static ImageView getPosterImage(ScreenMovieDetail f) {
		return f.posterImage;
	}

	public static ProgressBar getLoadingBar(ScreenMovieDetail f) {
		return f.loadingBar;
	}

	public static RelativeLayout getRootLayout(ScreenMovieDetail f) {
		return f.rootLayout;
	}

	public static ScreenMovieDetail newInstance(String movieId) {
		ScreenMovieDetail f = new ScreenMovieDetail();
		Bundle b = new Bundle();
		b.putString(Const.MOVIE_ID, movieId);
		f.setArguments(b);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.user_film_detail_layout,
				container, false);
		initViews(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// If the arguments exist but lack MOVIE_ID, getString yields null and that null is sent as
		// the id. Only missing arguments give the empty string.
		movieId = (getArguments() != null) ? getArguments().getString(
				Const.MOVIE_ID) : "";
		loadDetail();
	}

	private void loadDetail() {
		APICaller.apiGetMovieDetail(
				movieId,
				MyApplication.getInstance().getUserInfo().getUser_id(),
				new MovieDetailResponseHandler(this));
	}

	public static void reportError(ScreenMovieDetail f, String content) {
		f.popWithError(content);
	}

	/**
	 * The error is logged first, then the detail screen is popped off the activity's back stack.
	 */
	private void popWithError(String content) {
		AppLog.loge(TAG, content);
		getFragmentManager().popBackStack();
	}

	private void initViews(View root) {
		// Reset because a fragment on the back stack can rebuild its view. A detail or adapter
		// left from an earlier view would otherwise be taken for the new widgets.
		filmDetail = null;
		episodeAdapter = null;
		posterImage = (ImageView) root.findViewById(R.id.user_post);
		this.loadingBar = (ProgressBar) root
				.findViewById(R.id.player_loading_progressbar);
		backdropImage = (ImageView) root.findViewById(R.id.user_backdrop);
		titleView = (TextView) root.findViewById(R.id.user_title);
		directorView = (TextView) root.findViewById(R.id.user_director);
		actorView = (TextView) root.findViewById(R.id.user_actor);
		viewCountView = (TextView) root.findViewById(R.id.user_eye);
		countryView = (TextView) root.findViewById(R.id.user_country);
		lengthView = (TextView) root.findViewById(R.id.user_length);
		imdbView = (TextView) root.findViewById(R.id.user_movie_imdb);
		yearView = (TextView) root.findViewById(R.id.user_year);
		descView = (TextView) root.findViewById(R.id.user_movie_desc);
		watchButton = (Button) root.findViewById(R.id.movie_watch);
		favoriteButton = (Button) root.findViewById(R.id.movie_add_favorite);
		episodeList = (MyHorizontalListView) root.findViewById(R.id.player_list);
		rootLayout = (RelativeLayout) root.findViewById(R.id.detail_root);
		ViewTreeObserver vto = rootLayout.getViewTreeObserver();
		// Landscape gets the by-height listener and every other orientation the by-width one. A
		// global layout listener runs after a layout pass, when the root has its measured size.
		if (Utils.isScreenLandscape(getActivity())) {
			vto.addOnGlobalLayoutListener(new PlayerLayoutByHeightListener(this));
		} else {
			vto.addOnGlobalLayoutListener(new PlayerLayoutByWidthListener(this));
		}
	}

	public static void refreshDetail(ScreenMovieDetail f) {
		f.bindDetail();
	}

	@SuppressWarnings("deprecation")
	private void bindDetail() {
		titleView.setText(filmDetail.getName());
		// Names are joined as "A, B, " and then trimmed, so two directors A and B show "A, B".
		// With an empty list the view keeps whatever text it already had.
		if (filmDetail.getDirector().size() > 0) {
			String directorStr = "";
			for (ItemDirector tmp : filmDetail.getDirector()) {
				directorStr += (tmp.getName() + ", ");
			}
			// drop the trailing ", " separator
			directorStr = directorStr.substring(0, directorStr.length() - 2);
			directorView.setText(directorStr);
		}
		if (filmDetail.getActor().size() > 0) {
			String actorStr = "";
			for (ItemActor tmp : filmDetail.getActor()) {
				actorStr += (tmp.getName() + ", ");
			}
			actorStr = actorStr.substring(0, actorStr.length() - 2);
			actorView.setText(actorStr);
		}
		imdbView.setText(filmDetail.getImdb());
		countryView.setText(filmDetail.getCountry().getName());
		viewCountView.setText(filmDetail.getView());
		// The "_minute" placeholder in the template string is replaced by the length text. With
		// length "120", a template such as "_minute min" becomes "120 min"; a template without the
		// placeholder is shown unchanged.
		lengthView.setText(MyApplication
				.getAppResources()
				.getString(R.string.user_detail_time)
				.replace("_minute", (filmDetail.getLength())));
		yearView.setText(filmDetail.getYear());
		// The description is HTML and is parsed with the one-argument Html.fromHtml, which is what
		// the SuppressWarnings on this method covers.
		descView.setText(Html.fromHtml(filmDetail.getDesc()));

		updateTextButtonFavorite();
		// The listeners are attached only here, so the watch, favorite and episode controls do
		// nothing until a detail has been bound. The same goes for episodeAdapter, which playFilm
		// checks before it plays an episode.
		watchButton.setOnClickListener(new PlayFirstClickListener(this));
		favoriteButton.setOnClickListener(new FavoriteToggleClickListener(this));
		episodeAdapter = new AdapterEpsFilm(filmDetail.getLink_movie());
		episodeList.setAdapter(episodeAdapter);
		episodeList.setOnItemClickListener(new PlayFilmItemClickListener(this));
		episodeList.setOnScrollToEndListener(new DetailScrollListener(this));
	}

	public void doFavorite() {
		MainActivity.getInstance().showProgressDialog();
		APICaller.apiFavorite(MyApplication.getInstance().getUserInfo()
				.getUser_id(), filmDetail.getId(), new AddFavoriteHandler(this));
	}

	public void updateTextButtonFavorite() {
		// Any positive favorite value shows the favorited label. Zero or a negative value shows
		// the add label.
		if (filmDetail.getFavorite() > 0) {
			favoriteButton.setText(getString(R.string.movie_news_favorite));
		} else {
			favoriteButton.setText(getString(R.string.movie_add_favorite));
		}
	}

	public void doUnfavotite() {
		MainActivity.getInstance().showProgressDialog();
		APICaller.apiUnFavorite(MyApplication.getInstance().getUserInfo()
				.getUser_id(), filmDetail.getId(),
				new RemoveFavoriteHandler(this));
	}

	private AlertDialog playerDialog = null;

	public void playFilm(int index) {

		// With the default of true, the player-choice dialog is shown unless this setting has been
		// turned off.
		boolean mFirstChoisePlayer = LibPreferenceConnector.readBoolean(
				getActivity(), "SETTING_FIRST_CHOSE_PLAYER", true);
		
		// is_expire must be numeric text. Integer.valueOf is outside the try, so a non-numeric
		// value throws NumberFormatException out of playFilm. Any value above zero counts as
		// expired, and then only the first demo link is offered, whatever index was passed.
		if (Integer.valueOf(MyApplication.getInstance().getUserInfo()
				.getIs_expire()) > 0) {
			
			Utils.showToast(getActivity(), R.string.user_account_expired);
			// An empty demo list makes get(0) throw. That, or any other exception in this branch,
			// ends in the same expired toast a second time.
			try {
				if (filmDetail.getLink_movie_demo() != null
						&& filmDetail.getLink_movie_demo().get(0) != null) {
					
					if (mFirstChoisePlayer) {
						showDialogChosePlayer(getActivity(), filmDetail.getLink_movie_demo().get(0));
					} else {
						ShowPlayer(filmDetail.getLink_movie_demo().get(0));
					}

				}
			} catch (Exception e) {
				Utils.showToast(getActivity(), R.string.user_account_expired);
			}

		} else {
			
			// When is_expire is zero or below, the episode at index comes from the adapter built
			// in bindDetail. Before binding the adapter is null, and nothing happens.
			if (episodeAdapter != null && episodeAdapter.getItem(index) != null) {
				
				if (mFirstChoisePlayer) {
					showDialogChosePlayer(getActivity(), episodeAdapter.getItem(index));
				} else {
					ShowPlayer(episodeAdapter.getItem(index));
				}
			}
		}
		
	}

	public static AlertDialog getPlayerDialog(ScreenMovieDetail f) {
		return f.playerDialog;
	}

	public void ShowPlayer(ItemMovie item) {
		// Any stored player setting other than 1, including the default 0, passes the item to
		// gotoDownloadSub with 0. Setting 1 passes 1 when appInstalledOrNot reports true;
		// otherwise the download dialog is shown.
		if (LibPreferenceConnector.readInteger(getActivity(),
				Const.SETTING_PLAYER, 0) != 1) {
			PlayerHelper.gotoDownloadSub(getActivity(), item, 0);
		} else {
			if (PlayerHelper.appInstalledOrNot(getActivity())) {
				PlayerHelper.gotoDownloadSub(getActivity(), item, 1);
			} else {
				PlayerHelper.showDialogDownloadMxPlayer(getActivity());
			}
		}
	}
	
	
	public void showDialogChosePlayer(Context mContext,final ItemMovie item) {
		// A null context skips the dialog entirely and leaves playerDialog unchanged.
		if (mContext != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.view_dialog_choise_player,
					null);
			Button btnZeroPlayer =(Button) layout.findViewById(R.id.dialog_book);
			Button btnOnePlayer =(Button) layout.findViewById(R.id.dialog_call);
			// The dialog_call button gets the choice-one listener and dialog_book gets the
			// choice-zero listener. Both receive this fragment, the context and the item.
			btnOnePlayer.setOnClickListener(new PlayerChoiceOneClickListener(this, mContext, item));
			btnZeroPlayer.setOnClickListener(new PlayerChoiceZeroClickListener(this, mContext, item));
			builder.setView(layout);
			// The new dialog is kept in playerDialog and exposed by getPlayerDialog. Each call
			// replaces the reference without dismissing an earlier dialog.
			playerDialog = builder.create();
			playerDialog.show();
		}
	}
	
	
}
