/*
 * Gson model for one tag. Fields are filled by key through the annotations, and the accessor names
 * mirror the JSON keys.
 */
package com.ellevan.dangcaphd.model;

import com.google.gson.annotations.SerializedName;

/**
 * Tag entry with id, name and "_url_view", all strings, like ItemCat. Each stays null when its key
 * is absent.
 */
public class ItemTag {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * The key begins with an underscore and reaches this field only through the annotation.
     * Renaming the field is harmless, but changing the key string breaks the mapping.
     */
    @SerializedName("_url_view")
    private String urlView;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String get_url_view() {
        return urlView;
    }

    public void set_url_view(String urlView) {
        this.urlView = urlView;
    }
}
