/*
 * Fragment that shows a paged grid of films of the multi type, newest first. It takes menu-based
 * arguments the same way the category list does, but loadData sends fixed values: no page type or
 * id, MOVIE_TYPE_MULTI and ORDER_NEW, and only the page and page size come from fields. Static
 * accessors give other classes the fragment's state, and reloadData repeats the request for the
 * current page.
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

import unnamed.PhimBoButtonClickListener;
import unnamed.PhimBoItemClickListener;
import unnamed.PhimBoResponseHandler;

/**
 * Description: ScreenPhimBo fragment
 */
public class ScreenListPhimBo extends ScreenBase {

    public static final String TAG = "ScreenListPhimBo";
    private GridViewWithHeaderAndFooter gridView;

    private Button loadMoreButton;
    private MyAdapterFilms adapter;
    private String pageType = "";
    private String pageTypeId = "";
    /**
     * Filled from the arguments but not sent by loadData in this class; the getters still return
     * it.
     */
    private String movieType = Const.MOVIE_TYPE_ALL;
    private String order = Const.ORDER_UPDATE;
    /**
     * 1-based page number, sent as text; initViews resets it to 1.
     */
    private int page = 1;
    private String pageSize = "40";
    /**
     * Guards loadData against a second request; it changes only through setLoading and the reset
     * in initViews.
     */
    private boolean loading = false;

    // Accessors used by the listeners and the response handler
    public static GridViewWithHeaderAndFooter getGridView(ScreenListPhimBo bo) {
        return bo.gridView;
    }

    public static Button getLoadMoreButton(ScreenListPhimBo bo) {
        return bo.loadMoreButton;
    }

    public static MyAdapterFilms getAdapter(ScreenListPhimBo bo) {
        return bo.adapter;
    }

    public static void setAdapter(ScreenListPhimBo bo, MyAdapterFilms adapter) {
        bo.adapter = adapter;
    }

    public static String getPageType(ScreenListPhimBo bo) {
        return bo.pageType;
    }

    public static String getPageTypeId(ScreenListPhimBo bo) {
        return bo.pageTypeId;
    }

    public static String getMovieType(ScreenListPhimBo bo) {
        return bo.movieType;
    }

    public static String getOrder(ScreenListPhimBo bo) {
        return bo.order;
    }

    public static void setPage(ScreenListPhimBo bo, int page) {
        bo.page = page;
    }

    public static int getPage(ScreenListPhimBo bo) {
        return bo.page;
    }

    public static String getPageSize(ScreenListPhimBo bo) {
        return bo.pageSize;
    }

    public static void setLoading(ScreenListPhimBo bo, boolean loading) {
        bo.loading = loading;
    }

    /**
     * main indexes the left menu's data list and sub indexes that entry's subs; for example, (0,
     * 1) takes item 0's id and its second sub's page_type and id. The menu must already be held by
     * MyApplication.
     */
    public static ScreenListPhimBo newInstance(int main, int sub) {

        ScreenListPhimBo fragment = new ScreenListPhimBo();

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
        // When arguments exist but lack a key, getString returns null rather than the default.
        pageType = (this.getArguments() != null) ? this.getArguments().getString(Const.PAGE_TYPE) : "";
        pageTypeId = (this.getArguments() != null) ? this.getArguments().getString(Const.PAGE_TYPE_ID) : "";

        loadData();
    }

    private void initViews(View root) {
        // Reset because a reused fragment instance gets a new view and must start again at page 1
        // without an adapter.
        adapter = null;
        page = 1;
        loading = false;
        gridView = (GridViewWithHeaderAndFooter) root.findViewById(R.id.gridView);
        gridView.setOnItemClickListener(new PhimBoItemClickListener(ScreenListPhimBo.this));
        View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.view_more_footer, null);
        loadMoreButton = (Button) view.findViewById(R.id.btn_more);
        loadMoreButton.setOnClickListener(new PhimBoButtonClickListener(ScreenListPhimBo.this));
        gridView.addFooterView(view);
    }

    public static void reloadData(ScreenListPhimBo bo) {
        bo.loadData();
    }

    private void loadData() {
        // Skipped while loading is true, so a new request goes out only when no earlier one is
        // marked pending.
        if (loading == false) {
            MainActivity.getInstance().showProgressDialog();
            // The request ignores the pageType, pageTypeId, movieType and order fields, so every
            // instance fetches the same list whatever arguments it was given.
            APICaller.apiGetListMovie(null, null, Const.MOVIE_TYPE_MULTI, Const.ORDER_NEW, String.valueOf(page), pageSize,
                    new PhimBoResponseHandler(ScreenListPhimBo.this));
        }
    }


}
