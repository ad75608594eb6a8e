/*
 * Adds a list of ItemFilm from data and a total_movies count to ItemResponse's status and message.
 */
package com.ellevan.dangcaphd.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemResponseFilms extends ItemResponse {
    /**
     * Read as given and never computed from data, so it need not equal data.size(); an absent key
     * leaves 0.
     */
    @SerializedName("total_movies")
    private int totalMovies;

    @SerializedName("data")
    private ArrayList<ItemFilm> data;

    public ArrayList<ItemFilm> getData() {
        return data;
    }

    public void setData(ArrayList<ItemFilm> data) {
        this.data = data;
    }

    public int getTotal_movies() {
        return totalMovies;
    }

    public void setTotal_movies(int totalMovies) {
        this.totalMovies = totalMovies;
    }
}
