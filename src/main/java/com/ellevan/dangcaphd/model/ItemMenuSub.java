/*
 * Holds one submenu entry parsed by Gson. Its Sub key holds further entries of the same type, so
 * entries can nest to any depth.
 */
package com.ellevan.dangcaphd.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemMenuSub {
    @SerializedName("Id")
    private String id;
    @SerializedName("page_type")
    private String pageType;
    @SerializedName("Name")
    private String name;
    @SerializedName("Link")
    private String link;

    /**
     * Read from the singular key Sub, unlike ItemMenu's Subs. The adapter shows only this entry's
     * name, not these nested entries.
     */
    @SerializedName("Sub")
    private ArrayList<ItemMenuSub> sub;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPage_type() {
        return pageType;
    }

    public void setPage_type(String pageType) {
        this.pageType = pageType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public ArrayList<ItemMenuSub> getSub() {
        return sub;
    }

    /**
     * Replaces the list by reference, unlike ItemMenu.setSubs, which appends.
     */
    public void setSub(ArrayList<ItemMenuSub> sub) {
        this.sub = sub;
    }
}
