/*
 * Holds two strings parsed by Gson from url and url_thumb. getUrl_thumb keeps the key's underscore
 * form while the field is named urlThumb.
 */
package com.ellevan.dangcaphd.model;

import com.google.gson.annotations.SerializedName;

public class ItemImage {
    @SerializedName("url")
    private String url;
    @SerializedName("url_thumb")
    private String urlThumb;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl_thumb() {
        return urlThumb;
    }

    public void setUrl_thumb(String urlThumb) {
        this.urlThumb = urlThumb;
    }
}
