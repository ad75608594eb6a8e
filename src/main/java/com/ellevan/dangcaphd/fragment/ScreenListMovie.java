/*
 * Fragment that shows a paged grid of films for one left-menu category. newInstance stores the
 * menu entry's id and the chosen sub-item's page type and id as arguments, and onActivityCreated
 * copies them into fields before it requests the first page with the current order and page size.
 * Static accessors give other classes the fragment's state, and reloadData repeats the request for
 * the current page.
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

import unnamed.MovieListButtonClickListener;
import unnamed.MovieListItemClickListener;
import unnamed.MovieListResponseHandler;

/**
 * Description: ScreenListMovie fragment
 */
public class ScreenListMovie extends ScreenBase {

    public static final String TAG = "ScreenListMovie";
    private GridViewWithHeaderAndFooter gridView;

    private Button loadMoreButton;
    private MyAdapterFilms adapter;
    private String pageType = "";
    private String pageTypeId = "";
    private String movieType = Const.MOVIE_TYPE_ALL;
    /**
     * Sent with every request, and no code in this class changes it from ORDER_UPDATE.
     */
    private String order = Const.ORDER_UPDATE;
    /**
     * 1-based page number, sent as text; initViews resets it to 1 each time a view is built.
     */
    private int page = 1;
    private String pageSize = "40";
    private boolean loading = false;

    // Accessors used by the listeners and the response handler
    public static GridViewWithHeaderAndFooter getGridView(ScreenListMovie movie) {
        return movie.gridView;
    }

    public static Button getLoadMoreButton(ScreenListMovie movie) {
        return movie.loadMoreButton;
    }

    public static MyAdapterFilms getAdapter(ScreenListMovie movie) {
        return movie.adapter;
    }

    public static void setAdapter(ScreenListMovie movie, MyAdapterFilms adapter) {
        movie.adapter = adapter;
    }

    public static String getPageType(ScreenListMovie movie) {
        return movie.pageType;
    }

    public static String getPageTypeId(ScreenListMovie movie) {
        return movie.pageTypeId;
    }

    public static String getMovieType(ScreenListMovie movie) {
        return movie.movieType;
    }

    public static String getOrder(ScreenListMovie movie) {
        return movie.order;
    }

    public static void setPage(ScreenListMovie movie, int page) {
        movie.page = page;
    }

    public static int getPage(ScreenListMovie movie) {
        return movie.page;
    }

    public static String getPageSize(ScreenListMovie movie) {
        return movie.pageSize;
    }

    public static void setLoading(ScreenListMovie movie, boolean loading) {
        movie.loading = loading;
    }

    /**
     * main indexes the left menu's data list and sub indexes that entry's subs; for example,
     * newInstance(2, 0) uses item 2's id as the type and its first sub's page_type and id. The
     * menu must already be held by MyApplication.
     */
    public static ScreenListMovie newInstance(int main, int sub) {

        ScreenListMovie fragment = new ScreenListMovie();

        // add some parameter
        Bundle args = new Bundle();

        args.putString(Const.TYPE, MyApplication.getInstance().getMenuLeft().getData().get(main).getId());
        args.putString(Const.PAGE_TYPE, MyApplication.getInstance().getMenuLeft().getData().get(main).getSubs().get(sub).getPage_type());
        args.putString(Const.PAGE_TYPE_ID, MyApplication.getInstance().getMenuLeft().getData().get(main).getSubs().get(sub).getId());

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.view_grid_view, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // get params
        movieType = (this.getArguments() != null) ? this.getArguments().getString(Const.TYPE) : Const.MOVIE_TYPE_ALL;
        // When arguments exist but lack a key, getString returns null, not the default, so the
        // field becomes null.
        pageType = (this.getArguments() != null) ? this.getArguments().getString(Const.PAGE_TYPE) : "";
        pageTypeId = (this.getArguments() != null) ? this.getArguments().getString(Const.PAGE_TYPE_ID) : "";

        // Called after the fields are filled, so the first request carries the chosen category.
        loadData();
    }

    private void initViews(View root) {
        // Reset because a reused fragment instance gets a new view, for example after a back-stack
        // return, and must start again at page 1 without an adapter.
        adapter = null;
        page = 1;
        loading = false;
        gridView = (GridViewWithHeaderAndFooter) root.findViewById(R.id.gridView);
        gridView.setOnItemClickListener(new MovieListItemClickListener(ScreenListMovie.this));
        View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.view_more_footer, null);
        loadMoreButton = (Button) view.findViewById(R.id.btn_more);
        loadMoreButton.setOnClickListener(new MovieListButtonClickListener(ScreenListMovie.this));
        gridView.addFooterView(view);
    }

    public static void reloadData(ScreenListMovie movie) {
        movie.loadData();
    }

    private void loadData() {
        // Skipped while loading is true; the flag is changed only through setLoading.
        if (loading == false) {
            MainActivity.getInstance().showProgressDialog();
            // Sends the category fields, the order, the page as text and the page size of "40",
            // and passes this fragment to the handler.
            APICaller.apiGetListMovie(pageType, pageTypeId, movieType, order, String.valueOf(page), pageSize,
                    new MovieListResponseHandler(ScreenListMovie.this));
        }
    }


}
