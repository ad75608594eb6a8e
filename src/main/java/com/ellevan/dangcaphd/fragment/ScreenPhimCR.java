/*
 * Grid screen that pages through the full movie list in ORDER_CINEMA order, 40 per request, with a
 * load-more button in the grid footer. The first page is requested once the activity is created,
 * and later pages come through reloadMovies. The static getters and setters expose the grid,
 * button, adapter, page and loading flag to the listeners and LoadPhimCRFilmsHandler, which
 * receive this fragment.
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

import unnamed.LoadPhimCRFilmsHandler;
import unnamed.PhimCRLoadMoreListener;
import unnamed.PhimCRItemClickListener;

public class ScreenPhimCR extends ScreenBase {
    public static final String TAG = "ScreenPhimCR";

    private GridViewWithHeaderAndFooter gridFilms;
    private Button btnLoadMore;
    private MyAdapterFilms adapter;
    /**
     * Page number sent with the next request, starting at 1; only setPage and initViews change it.
     */
    private int page = 1;
    private String pageSize = "40";

    /**
     * While true, loadMovies sends nothing and shows no dialog. It is cleared in initViews and
     * otherwise changed only through setLoading.
     */
    private boolean isLoading = false;
    public ScreenPhimCR() {
    }

    public static GridViewWithHeaderAndFooter getGridFilms(ScreenPhimCR self) {
        return self.gridFilms;
    }


    public static Button getBtnLoadMore(ScreenPhimCR self) {
        return self.btnLoadMore;
    }


    public static MyAdapterFilms getAdapter(ScreenPhimCR self) {
        return self.adapter;
    }


    public static void setAdapter(ScreenPhimCR self, MyAdapterFilms adapterFilms) {
        self.adapter = adapterFilms;
    }

    public static void setPage(ScreenPhimCR self, int page) {
        self.page = page;
    }

    public static int getPage(ScreenPhimCR self) {
        return self.page;

    }

    public static void setLoading(ScreenPhimCR self, boolean isLoading) {
        self.isLoading = isLoading;
    }

    /**
     * Packs the menu entry at index and its sub-entry at subIndex into the arguments. Both must be
     * valid positions in the menu data, or the lookups fail before the fragment exists.
     */
    public static ScreenPhimCR newInstance(int index, int subIndex) {
        ScreenPhimCR fragment = new ScreenPhimCR();
        Bundle arg = new Bundle();
        arg.putString(Const.TYPE, MyApplication.getInstance().getMenuLeft().getData().get(index).getId());
        arg.putString(Const.PAGE_TYPE, MyApplication.getInstance().getMenuLeft().getData().get(index).getSubs().get(subIndex).getPage_type());
        arg.putString(Const.PAGE_TYPE_ID, MyApplication.getInstance().getMenuLeft().getData().get(index).getSubs().get(subIndex).getId());
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_films, container, false);
        initViews(view);
        return view;
    }

    /**
     * Runs after onCreateView, so gridFilms and btnLoadMore are already bound when the first page
     * is requested.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        loadMovies();
    }

    private void initViews(View view){
        // Resets paging state so a recreated view starts again from page 1 with no adapter, rather
        // than continuing the old listing.
        adapter = null;
        page =1;
        isLoading = false;
        gridFilms = (GridViewWithHeaderAndFooter) view.findViewById(R.id.gvFilms);
        gridFilms.setOnItemClickListener(new PhimCRItemClickListener(this));

        //Create a footer with the load-more button
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.gv_footer, null);
        btnLoadMore = (Button) footer.findViewById(R.id.btnMore);
        btnLoadMore.setOnClickListener(new PhimCRLoadMoreListener(this));
        gridFilms.addFooterView(footer);

    }

    public static void reloadMovies(ScreenPhimCR self){
        self.loadMovies();
    }

    /**
     * The request carries null for the first two filters and the page as a string, e.g. page 3
     * becomes "3" with page size "40". The progress dialog shown here is not dismissed anywhere in
     * this class.
     */
    private void loadMovies() {
        if(!isLoading){
            MainActivity.getInstance().showProgressDialog();
            APICaller.apiGetListMovie(null,null,Const.MOVIE_TYPE_ALL, Const.ORDER_CINEMA,String.valueOf(page),pageSize, new LoadPhimCRFilmsHandler(this));
        }

    }
}
