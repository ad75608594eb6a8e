/*
 * Typed response for requests that return one user. Gson fills the inherited envelope fields and
 * reads the "data" object into an ItemUserInfo.
 */
package com.ellevan.dangcaphd.model;

import com.google.gson.annotations.SerializedName;

/**
 * Same Status and Message envelope, with "data" as the user's info.
 */
public class ItemResponseUserInfo extends ItemResponse {
    @SerializedName("data")
    private ItemUserInfo data;

    public ItemUserInfo getData() {
        return data;
    }

    public void setData(ItemUserInfo data) {
        this.data = data;
    }
}
