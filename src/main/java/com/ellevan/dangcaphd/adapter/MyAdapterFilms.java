/*
 * Grid adapter that binds each ItemFilm to a recycled row showing its name, a view-count label, a
 * duration label and a poster fetched through the shared ImageLoader. View lookups are cached in a
 * MovieViewHolder kept in the row's tag, so a reused row only has its content reset. The backing
 * list is shared with the caller: addListFilms appends to it, and removeAll empties it and
 * refreshes the grid.
 */
package com.ellevan.dangcaphd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellevan.dangcaphd.MyApplication;
import com.ellevan.dangcaphd.R;
import com.ellevan.dangcaphd.model.ItemFilm;
import com.ellevan.dangcaphd.utils.MyImageLoadListener;

import java.util.ArrayList;

import unnamed.MovieViewHolder;

/**
 * Description: Films adapter
 */
public class MyAdapterFilms extends BaseAdapter {

    private LayoutInflater inflater = null;
    private ArrayList<ItemFilm> films = new ArrayList<ItemFilm>();

    public MyAdapterFilms(String tag, ArrayList<ItemFilm> films) {
        inflater = (LayoutInflater) MyApplication.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Stored by reference, not copied, so later appends or clears are visible to whoever
        // passed the list in.
        this.films = films;
    }

    /**
     * No notifyDataSetChanged here; callers refresh the grid themselves after appending.
     */
    public void addListFilms(ArrayList<ItemFilm> moreFilms) {
        films.addAll(moreFilms);
    }

    @Override
    public int getCount() {
        return films.size();
    }

    @Override
    public ItemFilm getItem(int position) {
        return films.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MovieViewHolder holder;
        // Looked up before the recycle branch, so both new and reused rows bind to the item at
        // this position.
        final ItemFilm item = films.get(position);
        if (view == null) {
            view = inflater.inflate(R.layout.view_movie_item, null);
            holder = new MovieViewHolder();
            holder.ratingView = (TextView) view.findViewById(R.id.movie_item_rating);
            holder.posterView = (ImageView) view.findViewById(R.id.movie_item);
            holder.dateView = (TextView) view.findViewById(R.id.movie_item_date);
            holder.subtitleView = (TextView) view.findViewById(R.id.eps_item_id);
            holder.titleView = (TextView) view.findViewById(R.id.movie_item_title);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.loading);
            view.setTag(holder);
        } else {
            holder = (MovieViewHolder) view.getTag();
        }

        holder.subtitleView.setText(item.getName());
        holder.dateView.setText(MyApplication.getAppResources().getString(R.string.view) + " " + item.getView());
        String length = item.getLength();
        // String.replace throws on a null replacement, so a missing length becomes empty text
        // instead.
        if (length == null) {
            length = "";
        }
        // Every "_minute" in the duration resource is replaced by the length; for example, a
        // length of "95" turns "_minute" into "95".
        holder.titleView.setText(MyApplication.getAppResources().getString(R.string.movie_duration).replace("_minute", length));

        // Reset on every bind because a recycled row may still show the previous item's poster.
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.posterView.setVisibility(View.INVISIBLE);
        // Poster source order is url, then url_thumb, then banner. If none is set, the row's pending
        // load is cancelled, and the progress bar stays shown with the poster hidden.
        if (item.getImage().getUrl() != null && !item.getImage().getUrl().equals("")) {
            // item.getImage() must not be null, because the checks call it before any URL is
            // tested.
            ImageLoader.getInstance().displayImage(item.getImage().getUrl(), holder.posterView, MyImageLoadListener.options, new MyImageLoadListener(holder.progressBar));
        } else if (item.getImage().getUrl_thumb() != null && !item.getImage().getUrl_thumb().equals("")) {
            ImageLoader.getInstance().displayImage(item.getImage().getUrl_thumb(), holder.posterView, MyImageLoadListener.options, new MyImageLoadListener(holder.progressBar));
        } else if (item.getBanner() != null && !item.getBanner().equals("")) {
            ImageLoader.getInstance().displayImage(item.getBanner(), holder.posterView, MyImageLoadListener.options, new MyImageLoadListener(holder.progressBar));
        } else {
            // Cancels any load still pending on this recycled ImageView, so an older item's poster
            // cannot arrive in this row.
            ImageLoader.getInstance().cancelDisplayTask(holder.posterView);
        }

        return view;
    }

    public void removeAll() {
        if (films != null) {
            films.clear();
            notifyDataSetChanged();
        }
    }

}
