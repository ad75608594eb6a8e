/*
 * Adds the list of ItemMenu groups read from data; MenuExpandableListAdapter reads this list for
 * every count and row.
 */
package com.ellevan.dangcaphd.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemResponseMenu extends ItemResponse {
    @SerializedName("data")
    private ArrayList<ItemMenu> data;

    public ArrayList<ItemMenu> getData() {
        return data;
    }

    public void setData(ArrayList<ItemMenu> data) {
        this.data = data;
    }
}
