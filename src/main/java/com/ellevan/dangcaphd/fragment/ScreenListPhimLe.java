/*
 * Shows a grid of films with a load-more button in its footer and fetches the list from the API
 * one page at a time. onCreateView wires the grid, its item-click listener and the footer. Only
 * after that does onActivityCreated read the arguments and send the first request, so the views
 * already exist when any response handler touches them. The listener and handler classes reach the
 * fragment's private state only through the static accessors. That is how the adapter, the page
 * counter and the loading flag are changed between requests.
 */
package com.ellevan.dangcaphd.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ellevan.dangcaphd.MainActivity;
import com.ellevan.dangcaphd.MyApplication;
import com.ellevan.dangcaphd.R;
import com.ellevan.dangcaphd.adapter.MyAdapterFilms;
import com.ellevan.dangcaphd.utils.APICaller;
import com.ellevan.dangcaphd.utils.Const;
import com.ellevan.dangcaphd.view.GridViewWithHeaderAndFooter;

import unnamed.PhimLeItemClickListener;
import unnamed.PhimLeButtonClickListener;
import unnamed.PhimLeResponseHandler;

public class ScreenListPhimLe extends ScreenBase {

	public static final String TAG = "ScreenListPhimLe";
	private GridViewWithHeaderAndFooter gridView;
	private Button footerButton;
	private MyAdapterFilms adapter;

	private String pageType = "";
	private String pageTypeId = "";
	private String movieType = Const.MOVIE_TYPE_ALL;
	private String order = Const.ORDER_UPDATE;
	private int page = 1;
	private String pageSize = "40";
	/**
	 * Guards loadMovies against overlapping requests. Inside this class the flag is only reset to
	 * false in initViews, so every other change to it goes through setLoading.
	 */
	private boolean loading = false;

	// Accessors for the listener classes
	public static GridViewWithHeaderAndFooter getGridView(ScreenListPhimLe f) {
		return f.gridView;
	}

	public static Button getFooterButton(ScreenListPhimLe f) {
		return f.footerButton;
	}

	public static MyAdapterFilms getAdapter(ScreenListPhimLe f) {
		return f.adapter;
	}

	public static void setAdapter(ScreenListPhimLe f, MyAdapterFilms adapter) {
		f.adapter = adapter;
	}

	public static String getPageType(ScreenListPhimLe f) {
		return f.pageType;
	}

	public static String getPageTypeId(ScreenListPhimLe f) {
		return f.pageTypeId;
	}

	public static String getMovieType(ScreenListPhimLe f) {
		return f.movieType;
	}

	public static String getOrder(ScreenListPhimLe f) {
		return f.order;
	}

	public static void setPage(ScreenListPhimLe f, int page) {
		f.page = page;
	}

	public static int getPage(ScreenListPhimLe f) {
		return f.page;
	}

	public static String getPageSize(ScreenListPhimLe f) {
		return f.pageSize;
	}

	public static void setLoading(ScreenListPhimLe f, boolean loading) {
		f.loading = loading;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.user_type_layout, container,
				false);
		initViews(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The defaults apply only when there are no arguments at all. If arguments exist but lack
		// a key, Bundle.getString yields null for that field instead.
		movieType = (getArguments() != null) ? getArguments().getString(
				Const.TYPE) : Const.MOVIE_TYPE_ALL;
		pageType = (getArguments() != null) ? getArguments().getString(
				Const.PAGE_TYPE) : "";
		pageTypeId = (getArguments() != null) ? getArguments().getString(
				Const.PAGE_TYPE_ID) : "";
		loadMovies();
	}

	private void initViews(View view) {
		// A fragment kept on the back stack can have its view rebuilt. The adapter, page and flag
		// are therefore reset here, because the field initialisers run only once per instance.
		adapter = null;
		page = 1;
		loading = false;
		gridView = (GridViewWithHeaderAndFooter) view
				.findViewById(R.id.user_grid);
		gridView.setOnItemClickListener(new PhimLeItemClickListener(this));

		View footerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.view_footer_load_more, null);
		footerButton = (Button) footerView.findViewById(R.id.button);
		footerButton.setOnClickListener(new PhimLeButtonClickListener(this));
		gridView.addFooterView(footerView);
	}

	/**
	 * Copies three values into the arguments so they survive re-creation of the fragment: the menu
	 * entry's id, and the page type and id of the chosen sub-entry. menuPos and subPos must index
	 * existing entries of the left menu data.
	 */
	public static ScreenListPhimLe newInstance(int menuPos, int subPos) {
		ScreenListPhimLe f = new ScreenListPhimLe();
		Bundle b = new Bundle();
		b.putString(
				Const.TYPE,
				MyApplication.getInstance().getMenuLeft().getData()
						.get(menuPos).getId());
		b.putString(
				Const.PAGE_TYPE,
				MyApplication.getInstance().getMenuLeft().getData()
						.get(menuPos).getSubs().get(subPos).getPage_type());
		b.putString(
				Const.PAGE_TYPE_ID,
				MyApplication.getInstance().getMenuLeft().getData()
						.get(menuPos).getSubs().get(subPos).getId());
		f.setArguments(b);
		return f;
	}

	public static void requestMovies(ScreenListPhimLe f) {
		f.loadMovies();
	}

	private void loadMovies() {
		if (!loading) {
			// The progress dialog is shown first. The request always asks for single-type films in
			// ORDER_NEW order, with the current page and a page size of 40.
			MainActivity.getInstance().showProgressDialog();
			APICaller.apiGetListMovie(null, null, Const.MOVIE_TYPE_SINGLE,
					Const.ORDER_NEW, String.valueOf(page), pageSize,
					new PhimLeResponseHandler(this));
		}
	}
}
