/*
 * Same paging grid as the cinema screen, but the list is requested in ORDER_FEATURE order and
 * results go to HotMovieListCallback. Clicks and load-more go through HotFilmItemClickListener and
 * HotLoadMoreListener, which reach back into the fragment's state through the static accessors.
 */
package com.ellevan.dangcaphd.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ellevan.dangcaphd.MainActivity;
import com.ellevan.dangcaphd.R;
import com.ellevan.dangcaphd.adapter.MyAdapterFilms;
import com.ellevan.dangcaphd.utils.APICaller;
import com.ellevan.dangcaphd.utils.Const;
import com.ellevan.dangcaphd.view.GridViewWithHeaderAndFooter;

import unnamed.HotFilmItemClickListener;
import unnamed.HotLoadMoreListener;
import unnamed.HotMovieListCallback;

public class ScreenPhimHot extends ScreenBase {
    public static final String TAG = "ScreenPhimHot";

    private GridViewWithHeaderAndFooter gridFilms;
    private MyAdapterFilms adapter;
    private Button btnLoadMore;
    private int page = 1;
    private String pageSize = "40";

    /**
     * Stops loadMovies from sending a request while true; reset to false whenever the view is
     * rebuilt.
     */
    private boolean isLoading = false;

    public ScreenPhimHot() {
    }

    public static GridViewWithHeaderAndFooter getGridFilms(ScreenPhimHot self) {
        return self.gridFilms;
    }

    public static MyAdapterFilms getAdapter(ScreenPhimHot self) {
        return self.adapter;
    }

    public static void setAdapter(ScreenPhimHot self, MyAdapterFilms adapterFilms) {
        self.adapter = adapterFilms;
    }

    public static void setPage(ScreenPhimHot self, int page) {
        self.page = page;
    }

    public static int getPage(ScreenPhimHot self) {
        return self.page;
    }

    public static void setLoading(ScreenPhimHot self, boolean isLoading) {
        self.isLoading = isLoading;
    }


    public static Button getBtnLoadMore(ScreenPhimHot self) {
        return self.btnLoadMore;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_films, container, false);
        initViews(view);
        return view;
    }

    /**
     * Loads page 1 only after onCreateView has bound the grid and footer.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadMovies();
    }

    private void initViews(View view){
        // A fresh view drops the old adapter and restarts at page 1.
        adapter = null;
        page =1;
        isLoading = false;
        gridFilms = (GridViewWithHeaderAndFooter) view.findViewById(R.id.gvFilms);
        gridFilms.setOnItemClickListener(new HotFilmItemClickListener(this));

        //Create a footer with the load-more button
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.gv_footer, null);
        btnLoadMore = (Button) footer.findViewById(R.id.btnMore);
        btnLoadMore.setOnClickListener(new HotLoadMoreListener(this));
        gridFilms.addFooterView(footer);

    }


    public static void reloadMovies(ScreenPhimHot self){
        self.loadMovies();
    }

    /**
     * Skipped entirely while isLoading is set. Otherwise it shows the progress dialog and requests
     * page, e.g. "1" on first load, with 40 items.
     */
    private void loadMovies() {
        if(!isLoading){
            MainActivity.getInstance().showProgressDialog();
            APICaller.apiGetListMovie(null,null,Const.MOVIE_TYPE_ALL, Const.ORDER_FEATURE, String.valueOf(page),pageSize, new HotMovieListCallback(this));
        }

    }
}
