/*
 * Adds a list of ItemSlide read from data to ItemResponse's status and message; the list is null
 * when data is absent.
 */
package com.ellevan.dangcaphd.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemResponseSlide extends ItemResponse {
    @SerializedName("data")
    private ArrayList<ItemSlide> data;

    public ArrayList<ItemSlide> getData() {
        return data;
    }

    public void setData(ArrayList<ItemSlide> data) {
        this.data = data;
    }
}
