/*
 * List adapter that shows one row per ItemMovie, labelling each row only with its 1-based position
 * rather than any field of the item. Rows reuse recycled views through a TextHolder kept in the
 * view tag, and more items can be appended to the same backing list.
 */
package com.ellevan.dangcaphd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellevan.dangcaphd.MyApplication;
import com.ellevan.dangcaphd.R;
import com.ellevan.dangcaphd.model.ItemMovie;

import java.util.ArrayList;

import unnamed.TextHolder;

/**
 * Description: Episodes adapter, shows the episode numbers
 */
public class AdapterEpsFilm extends BaseAdapter {

    private LayoutInflater inflater = null;
    private ArrayList<ItemMovie> films = new ArrayList<ItemMovie>();

    public AdapterEpsFilm(ArrayList<ItemMovie> films) {
        inflater = (LayoutInflater) MyApplication.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The list is kept by reference, so appending here also changes the caller's list; a null
        // list makes getCount throw.
        this.films = films;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must do that for new rows to appear.
     */
    public void addListFilms(ArrayList<ItemMovie> moreFilms) {
        films.addAll(moreFilms);
    }

    @Override
    public int getCount() {
        return films.size();
    }

    @Override
    public ItemMovie getItem(int position) {
        return films.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TextHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.view_eps_item, null);
            holder = new TextHolder();
            holder.textView = (TextView) view.findViewById(R.id.eps_item_id);
            view.setTag(holder);
        } else {
            holder = (TextHolder) view.getTag();
        }

        // Position 0 is shown as "1" and position 4 as "5".
        String text = String.valueOf(position + 1);
        holder.textView.setText(text);

        return view;
    }

}
