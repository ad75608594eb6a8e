/*
 * Builds the home screen: an auto-scrolling slide pager with a dot indicator and previous/next
 * buttons, then four horizontal film rows for single, multi, feature and cinema films. Each row
 * has its own adapter, page counter, loading flag, scroll-to-end listener and a "more" label with
 * its own click listener. onCreateView looks up the views, attaches the listeners and sends the
 * slide request; the four row requests wait for onActivityCreated. Response handlers and listeners
 * are separate classes that read or replace this state only through the static accessors. The page
 * counters are never advanced inside this class, only through those setters.
 */
package com.ellevan.dangcaphd.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.ellevan.dangcaphd.R;
import com.ellevan.dangcaphd.adapter.ImagePagerAdapter;
import com.ellevan.dangcaphd.adapter.MyAdapterFilms;
import com.ellevan.dangcaphd.utils.APICaller;
import com.ellevan.dangcaphd.utils.Const;
import com.ellevan.dangcaphd.view.MyHorizontalListView;

import me.relex.circleindicator.CircleIndicator;

import unnamed.MainSlideResponseHandler;
import unnamed.PhimBoNavClickListener;
import unnamed.LoadMultiFilmsHandler;
import unnamed.FeatureFilmItemClickListener;
import unnamed.FeatureScrollToEndListener;
import unnamed.PhimHotNavClickListener;
import unnamed.LoadFeatureFilmsHandler;
import unnamed.MainGlobalLayoutListener;
import unnamed.CinemaFilmItemClickListener;
import unnamed.CinemaScrollToEndListener;
import unnamed.PhimCRNavClickListener;
import unnamed.SlidePreviousClickListener;
import unnamed.LoadCinemaFilmsHandler;
import unnamed.SlideNextClickListener;
import unnamed.SingleFilmItemClickListener;
import unnamed.SingleScrollToEndListener;
import unnamed.PhimLeNavClickListener;
import unnamed.LoadSingleFilmsHandler;
import unnamed.MultiFilmItemClickListener;
import unnamed.MultiScrollToEndListener;
import unnamed.SlideItemPagerClickListener;

public class ScreenMain extends ScreenBase {

	public static String TAG = "ScreenMain";
	private AutoScrollViewPager slidePager;
	private CircleIndicator indicator;
	private ImagePagerAdapter pagerAdapter;

	private MyAdapterFilms singleAdapter;
	private MyAdapterFilms multiAdapter;
	private MyAdapterFilms featureAdapter;
	private MyAdapterFilms cinemaAdapter;

	private MyHorizontalListView singleList;
	private MyHorizontalListView multiList;
	private MyHorizontalListView featureList;
	private MyHorizontalListView cinemaList;

	private TextView singleMore;
	private TextView multiMore;
	private TextView featureMore;
	private TextView cinemaMore;

	private LinearLayout featureContainer;

	/**
	 * Each counter starts at 1 and is sent as the page parameter of its row's request. This class
	 * only resets it in the init methods, so moving to a later page happens through the matching
	 * set...Page accessor.
	 */
	private int singlePage = 1;
	private int multiPage = 1;
	private int featurePage = 1;
	private int cinemaPage = 1;

	/**
	 * Each flag is set true when its row is initialised. Nothing in this class sets a flag back to
	 * false; that happens only through the set...Loading accessors.
	 */
	private boolean multiLoading = false;
	private boolean singleLoading = false;
	private boolean featureLoading = false;
	private boolean cinemaLoading = false;

	// Accessors for the listener classes
	public static AutoScrollViewPager getSlidePager(ScreenMain f) {
		return f.slidePager;
	}

	public static CircleIndicator getIndicator(ScreenMain f) {
		return f.indicator;
	}

	public static void setSinglePage(ScreenMain f, int page) {
		f.singlePage = page;
	}

	public static int getSinglePage(ScreenMain f) {
		return f.singlePage;
	}

	public static void setMultiPage(ScreenMain f, int page) {
		f.multiPage = page;
	}

	public static int getMultiPage(ScreenMain f) {
		return f.multiPage;
	}

	public static void setFeaturePage(ScreenMain f, int page) {
		f.featurePage = page;
	}

	public static int getFeaturePage(ScreenMain f) {
		return f.featurePage;
	}

	public static void setCinemaPage(ScreenMain f, int page) {
		f.cinemaPage = page;
	}

	public static int getCinemaPage(ScreenMain f) {
		return f.cinemaPage;
	}

	public static void setMultiLoading(ScreenMain f, boolean loading) {
		f.multiLoading = loading;
	}

	public static void setSingleLoading(ScreenMain f, boolean loading) {
		f.singleLoading = loading;
	}

	public static void setFeatureLoading(ScreenMain f, boolean loading) {
		f.featureLoading = loading;
	}

	public static void setCinemaLoading(ScreenMain f, boolean loading) {
		f.cinemaLoading = loading;
	}

	/**
	 * Stores the slide adapter and attaches a new slide click listener to it, so a replacement
	 * adapter gets its own listener. The adapter must not be null, since it is dereferenced right
	 * away.
	 */
	public static void setPagerAdapter(ScreenMain f, ImagePagerAdapter adapter) {
		f.pagerAdapter = adapter;
		adapter.setItemPagerClick(new SlideItemPagerClickListener(f));
	}

	public static ImagePagerAdapter getPagerAdapter(ScreenMain f) {
		return f.pagerAdapter;
	}

	public static void setSingleAdapter(ScreenMain f, MyAdapterFilms adapter) {
		f.singleAdapter = adapter;
	}

	public static MyAdapterFilms getSingleAdapter(ScreenMain f) {
		return f.singleAdapter;
	}

	public static void setMultiAdapter(ScreenMain f, MyAdapterFilms adapter) {
		f.multiAdapter = adapter;
	}

	public static MyAdapterFilms getMultiAdapter(ScreenMain f) {
		return f.multiAdapter;
	}

	public static void setFeatureAdapter(ScreenMain f, MyAdapterFilms adapter) {
		f.featureAdapter = adapter;
	}

	public static MyAdapterFilms getFeatureAdapter(ScreenMain f) {
		return f.featureAdapter;
	}

	public static void setCinemaAdapter(ScreenMain f, MyAdapterFilms adapter) {
		f.cinemaAdapter = adapter;
	}

	public static MyAdapterFilms getCinemaAdapter(ScreenMain f) {
		return f.cinemaAdapter;
	}

	public static MyHorizontalListView getSingleList(ScreenMain f) {
		return f.singleList;
	}

	public static MyHorizontalListView getMultiList(ScreenMain f) {
		return f.multiList;
	}

	public static MyHorizontalListView getFeatureList(ScreenMain f) {
		return f.featureList;
	}

	public static MyHorizontalListView getCinemaList(ScreenMain f) {
		return f.cinemaList;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.user_movie_layout, container,
				false);
		initViews(view);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The four rows are requested here, after onCreateView has assigned every list and adapter
		// field they touch.
		loadFeatureMovies();
		loadCinemaMovies();
		loadSingleMovies();
		loadMultiMovies();
	}

	/**
	 * Each init method finds its views and attaches listeners. The slider also sends its request,
	 * which makes it the only network call made from onCreateView.
	 */
	private void initViews(View root) {
		initSlider(root);
		initSingleList(root);
		initMultiList(root);
		initFeatureList(root);
		initCinemaList(root);
	}

	private void initSlider(View root) {
		indicator = (CircleIndicator) root.findViewById(R.id.indicator);
		slidePager = (AutoScrollViewPager) root.findViewById(R.id.slider);
		// The indicator and pager are assigned before the slide request is sent, so both are
		// already set whenever its handler reads them through getSlidePager and getIndicator.
		APICaller.apiGetListSlide(new MainSlideResponseHandler(this));
		Button btnLast = (Button) root.findViewById(R.id.btnLast);
		Button btnNext = (Button) root.findViewById(R.id.btnNext);
		btnLast.setOnClickListener(new SlidePreviousClickListener(this));
		btnNext.setOnClickListener(new SlideNextClickListener(this));

	}

	private void initSingleList(View root) {
		// The flag reads as busy from the moment the row's views exist, before onActivityCreated
		// sends the first request.
		singleLoading = true;
		singlePage = 1;
		singleAdapter = null;
		singleList = (MyHorizontalListView) root.findViewById(R.id.single);
		singleList.setOnItemClickListener(new SingleFilmItemClickListener(this));
		singleList.setOnScrollToEndListener(new SingleScrollToEndListener(this));

		singleMore = (TextView) root.findViewById(R.id.user_label_bot);
		singleMore.setOnClickListener(new PhimLeNavClickListener(this));
	}

	/**
	 * Lets the listener classes fetch a page for this row. It sends whatever singlePage holds at
	 * the moment of the call.
	 */
	public static void requestSingleMovies(ScreenMain f) {
		f.loadSingleMovies();
	}

	private void loadSingleMovies() {
		singleLoading = true;
		// Asks for single-type films in ORDER_NEW order. A null page size is passed here, where
		// the list screen passes 40.
		APICaller.apiGetListMovie(null, null, Const.MOVIE_TYPE_SINGLE,Const.ORDER_NEW,String.valueOf(singlePage), null,new LoadSingleFilmsHandler(this));
	}

	private void initMultiList(View root) {
		multiLoading = true;
		multiPage = 1;
		multiAdapter = null;
		multiList = (MyHorizontalListView) root.findViewById(R.id.multi);
		multiList.setOnItemClickListener(new MultiFilmItemClickListener(this));
		multiList.setOnScrollToEndListener(new MultiScrollToEndListener(this));

		multiMore = (TextView) root.findViewById(R.id.user_label_bot2);
		multiMore.setOnClickListener(new PhimBoNavClickListener(this));
	}

	public static void requestMultiMovies(ScreenMain f) {
		f.loadMultiMovies();
	}

	private void loadMultiMovies() {
		multiLoading = true;
		// Same request as the single row, but for MOVIE_TYPE_MULTI and multiPage.
		APICaller.apiGetListMovie(null, null, Const.MOVIE_TYPE_MULTI,Const.ORDER_NEW,String.valueOf(multiPage), null,new LoadMultiFilmsHandler(this));
	}

	public static LinearLayout getFeatureContainer(ScreenMain f) {
		return f.featureContainer;
	}

	private void initFeatureList(View root) {
		featureLoading = true;
		featurePage = 1;
		featureAdapter = null;
		featureList = (MyHorizontalListView) root.findViewById(R.id.feature);
		featureList.setOnItemClickListener(new FeatureFilmItemClickListener(this));
		featureList
				.setOnScrollToEndListener(new FeatureScrollToEndListener(this));

		// The layout around the feature row is kept and exposed through getFeatureContainer.
		featureContainer = (LinearLayout) root.findViewById(R.id.user_layout);
		featureMore = (TextView) root.findViewById(R.id.user_label_top);
		featureMore.setOnClickListener(new PhimHotNavClickListener(this));
	}

	public static void requestFeatureMovies(ScreenMain f) {
		f.loadFeatureMovies();
	}

	private void loadFeatureMovies() {
		featureLoading = true;
		// Asks for all types in ORDER_FEATURE order, using featurePage.
		APICaller.apiGetListMovie(null, null, Const.MOVIE_TYPE_ALL,Const.ORDER_FEATURE,String.valueOf(featurePage), null,new LoadFeatureFilmsHandler(this));
	}

	/**
	 * Each call registers one more global-layout listener on the feature row's tree observer.
	 * addOnGlobalLayoutListener does not replace earlier listeners, so repeated calls stack them
	 * unless a listener removes itself.
	 */
	public void setLayoutViewpager() {
		ViewTreeObserver vto = featureList.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new MainGlobalLayoutListener(this));
	}

	private void initCinemaList(View root) {
		cinemaLoading = true;
		cinemaPage = 1;
		cinemaAdapter = null;
		cinemaList = (MyHorizontalListView) root.findViewById(R.id.cinema);
		cinemaList.setOnItemClickListener(new CinemaFilmItemClickListener(this));
		cinemaList.setOnScrollToEndListener(new CinemaScrollToEndListener(this));

		cinemaMore = (TextView) root.findViewById(R.id.user_label_bot3);
		cinemaMore.setOnClickListener(new PhimCRNavClickListener(this));
	}

	public static void requestCinemaMovies(ScreenMain f) {
		f.loadCinemaMovies();
	}

	private void loadCinemaMovies() {
		multiLoading = true;
		// Asks for all types in ORDER_CINEMA order, using cinemaPage.
		APICaller.apiGetListMovie(null, null, Const.MOVIE_TYPE_ALL,Const.ORDER_CINEMA,String.valueOf(cinemaPage), null,new LoadCinemaFilmsHandler(this));
	}

}
