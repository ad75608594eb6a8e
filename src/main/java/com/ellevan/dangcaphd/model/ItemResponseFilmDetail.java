/*
 * Adds to ItemResponse one ItemFilmDetail read from data, which is null when that key is absent.
 */
package com.ellevan.dangcaphd.model;

import com.google.gson.annotations.SerializedName;

public class ItemResponseFilmDetail extends ItemResponse {

    @SerializedName("data")
    private ItemFilmDetail data;

    public ItemFilmDetail getData() {
        return data;
    }

    public void setData(ItemFilmDetail data) {
        this.data = data;
    }
}
