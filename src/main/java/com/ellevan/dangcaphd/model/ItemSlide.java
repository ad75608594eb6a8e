/*
 * Gson model for one home-slider entry. Each field is filled from the JSON key named in its
 * annotation and stays null when that key is missing.
 */
package com.ellevan.dangcaphd.model;

import com.google.gson.annotations.SerializedName;

/**
 * One slide of the home slider: its title, image URL and the id of the film it opens.
 */
public class ItemSlide {
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    /**
     * Bound to the "movie_id" key. The accessors keep the underscore names getMovie_id and
     * setMovie_id, so callers must use those names.
     */
    @SerializedName("movie_id")
    private String movieId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMovie_id() {
        return movieId;
    }

    public void setMovie_id(String movieId) {
        this.movieId = movieId;
    }
}
