/*
 * Holds two strings parsed by Gson from the keys link and sub. Each stays null when its key is
 * absent, and the accessors add no checks.
 */
package com.ellevan.dangcaphd.model;

import com.google.gson.annotations.SerializedName;

public class ItemDemo {
    @SerializedName("link")
    private String link;
    @SerializedName("sub")
    private String sub;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSub() {
        return sub;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }
}
