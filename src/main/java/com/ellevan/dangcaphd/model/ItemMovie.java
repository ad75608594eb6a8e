/*
 * Holds one entry of ItemFilmDetail's link_movie or link_movie_demo lists, with eps, link and sub
 * kept as strings exactly as Gson reads them; the accessors add no checks.
 */
package com.ellevan.dangcaphd.model;

import com.google.gson.annotations.SerializedName;

public class ItemMovie {
    @SerializedName("eps")
    private String eps;
    @SerializedName("link")
    private String link;
    @SerializedName("sub")
    private String sub;

    public String getEps() {
        return eps;
    }

    public void setEps(String eps) {
        this.eps = eps;
    }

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
