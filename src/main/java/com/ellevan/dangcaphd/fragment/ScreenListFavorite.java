/*
 * Fragment that lists the signed-in user's favorite films in a paged grid with a load-more footer
 * button. Views are built in onCreateView, and onActivityCreated then requests the current page
 * through APICaller with a FavoriteListResponseHandler. The static accessors give other classes
 * the page number, loading flag and adapter, and reloadData lets them request the current page
 * again.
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

import unnamed.FavoriteLoadMoreListener;
import unnamed.FavoriteItemClickListener;
import unnamed.FavoriteListResponseHandler;

/**
 * Description: ScreenListFavorite fragment
 */
public class ScreenListFavorite extends ScreenBase {

    public static final String TAG = "ScreenListFavorite";
    private GridViewWithHeaderAndFooter gridView;

    private Button loadMoreButton;
    private MyAdapterFilms adapter;
    private String pageType = "";
    private String pageTypeId = "";
    private String movieType = Const.MOVIE_TYPE_ALL;
    private String order = Const.ORDER_UPDATE;
    /**
     * 1-based page number, sent to the API as text; initViews resets it to 1.
     */
    private int page = 1;
    /**
     * Kept as a string because the API call takes its paging values as strings.
     */
    private String pageSize = "40";
    /**
     * Guards loadData against a second request; this class only sets it to false, so marking a
     * request as pending goes through setLoading.
     */
    private boolean loading = false;

    // Accessors used by the listeners and the response handler
    public static GridViewWithHeaderAndFooter getGridView(ScreenListFavorite favorite) {
        return favorite.gridView;
    }

    public static Button getLoadMoreButton(ScreenListFavorite favorite) {
        return favorite.loadMoreButton;
    }

    public static MyAdapterFilms getAdapter(ScreenListFavorite favorite) {
        return favorite.adapter;
    }

    public static void setAdapter(ScreenListFavorite favorite, MyAdapterFilms adapter) {
        favorite.adapter = adapter;
    }

    public static String getPageType(ScreenListFavorite favorite) {
        return favorite.pageType;
    }

    public static String getPageTypeId(ScreenListFavorite favorite) {
        return favorite.pageTypeId;
    }

    public static String getMovieType(ScreenListFavorite favorite) {
        return favorite.movieType;
    }

    public static String getOrder(ScreenListFavorite favorite) {
        return favorite.order;
    }

    public static void setPage(ScreenListFavorite favorite, int page) {
        favorite.page = page;
    }

    public static int getPage(ScreenListFavorite favorite) {
        return favorite.page;
    }

    public static String getPageSize(ScreenListFavorite favorite) {
        return favorite.pageSize;
    }

    public static void setLoading(ScreenListFavorite favorite, boolean loading) {
        favorite.loading = loading;
    }

    /**
     * Takes no arguments, because the request depends only on the user id and paging.
     */
    public static ScreenListFavorite newInstance() {
        return new ScreenListFavorite();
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
        // Runs after onCreateView, so gridView and the footer button already exist when the
        // request is made.
        loadData();
    }

    private void initViews(View root) {
        // Reset here because the same fragment instance can get a new view, for example when it
        // comes back from the back stack, and must then start again at page 1 with no adapter.
        adapter = null;
        page = 1;
        loading = false;
        gridView = (GridViewWithHeaderAndFooter) root.findViewById(R.id.gridView);
        gridView.setOnItemClickListener(new FavoriteItemClickListener(ScreenListFavorite.this));
        View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.view_more_footer, null);
        loadMoreButton = (Button) view.findViewById(R.id.btn_more);
        loadMoreButton.setOnClickListener(new FavoriteLoadMoreListener(ScreenListFavorite.this));
        gridView.addFooterView(view);
    }

    public static void reloadData(ScreenListFavorite favorite) {
        favorite.loadData();
    }

    private void loadData() {
        // Skipped while loading is true, so a request is sent only when no earlier one is marked
        // pending.
        if (loading == false) {
            MainActivity.getInstance().showProgressDialog();
            // Needs user info with a user id; pageType, movieType and order are not sent with this
            // request.
            APICaller.apiGetListFavorite(MyApplication.getInstance().getUserInfo().getUser_id(), String.valueOf(page), pageSize,
                    new FavoriteListResponseHandler(ScreenListFavorite.this));
        }
    }


}
