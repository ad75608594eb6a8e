/*
 * Holds one top-level menu entry parsed by Gson from capitalised keys (Id, Name, Link, Subs) plus
 * page_type. The adapter shows each entry as a group, with its subs as children.
 */
package com.ellevan.dangcaphd.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemMenu {
    @SerializedName("Id")
    private String id;
    @SerializedName("page_type")
    private String pageType;
    @SerializedName("Name")
    private String name;
    @SerializedName("Link")
    private String link;

    @SerializedName("Subs")
    private ArrayList<ItemMenuSub> subs;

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

    public ArrayList<ItemMenuSub> getSubs() {
        return subs;
    }

    /**
     * Appends rather than replaces, creating the list on first use: setSubs([a]) followed by
     * setSubs([b]) leaves [a, b]. A null argument throws NullPointerException from addAll.
     */
    public void setSubs(ArrayList<ItemMenuSub> subs) {
        if (this.subs == null) {
            this.subs = new ArrayList<ItemMenuSub>();
        }
        this.subs.addAll(subs);
    }
}
