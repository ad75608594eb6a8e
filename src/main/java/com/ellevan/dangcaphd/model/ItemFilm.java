/*
 * Holds one film as parsed by Gson from JSON, with each @SerializedName naming the key that fills
 * a field. Most values are kept as strings exactly as sent, including numeric-looking ones such as
 * year, length and view. Nested keys become lists of ItemDirector, ItemActor, ItemCat,
 * ItemProducer and ItemTag, plus single ItemImage and ItemCountry objects. The accessors only read
 * or write fields, and lists are handed out and taken in by reference.
 */
package com.ellevan.dangcaphd.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemFilm {
    /**
     * Gson fills fields by reflection through these annotations, not through the setters. The
     * accessor names, such as getCountry_id, can therefore differ from the field names without
     * affecting parsing.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private String type;
    @SerializedName("name")
    private String name;
    @SerializedName("director")
    private ArrayList<ItemDirector> director;
    @SerializedName("actor")
    private ArrayList<ItemActor> actor;
    /**
     * countryId and the nested country object below are filled from separate keys and are never
     * synced here; setting one leaves the other unchanged.
     */
    @SerializedName("country_id")
    private String countryId;
    /**
     * length and year stay strings, so a caller must parse them: a value such as "120" comes back
     * as the text "120", not a number.
     */
    @SerializedName("length")
    private String length;
    @SerializedName("year")
    private String year;
    @SerializedName("desc")
    private String desc;
    @SerializedName("friendly_url")
    private String friendlyUrl;
    @SerializedName("site_title")
    private String siteTitle;
    @SerializedName("meta_desc")
    private String metaDesc;
    @SerializedName("meta_key")
    private String metaKey;
    /**
     * image_id and image_name are plain strings, separate from the nested image object filled from
     * the image key.
     */
    @SerializedName("image_id")
    private String imageId;
    @SerializedName("image_name")
    private String imageName;
    @SerializedName("banner")
    private String banner;
    @SerializedName("created")
    private String created;
    /**
     * view is kept as text as well, so comparing two values as strings puts "9" after "10".
     */
    @SerializedName("view")
    private String view;
    @SerializedName("feature")
    private String feature;
    @SerializedName("cinema")
    private String cinema;
    @SerializedName("imdb")
    private String imdb;
    @SerializedName("last_update")
    private String lastUpdate;
    @SerializedName("hide")
    private String hide;
    /**
     * typeInfo comes from _type and createdInfo from _created. These keys are distinct from type
     * and created above, and both pairs are stored side by side.
     */
    @SerializedName("_type")
    private String typeInfo;
    @SerializedName("_created")
    private String createdInfo;
    /**
     * A primitive boolean, so a missing _is_new key leaves it false rather than null.
     */
    @SerializedName("_is_new")
    private boolean isNew;

    @SerializedName("image")
    private ItemImage image;

    @SerializedName("_url_view")
    private String urlView;

    @SerializedName("_url_watch")
    private String urlWatch;

    /**
     * Lists absent from the JSON stay null, so callers must check cat, producer, tag, director and
     * actor before iterating.
     */
    @SerializedName("cat")
    private ArrayList<ItemCat> cat;

    @SerializedName("producer")
    private ArrayList<ItemProducer> producer;

    @SerializedName("tag")
    private ArrayList<ItemTag> tag;

    @SerializedName("country")
    private ItemCountry country;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<ItemDirector> getDirector() {
        return director;
    }

    public void setDirector(ArrayList<ItemDirector> director) {
        this.director = director;
    }

    public ArrayList<ItemActor> getActor() {
        return actor;
    }

    public void setActor(ArrayList<ItemActor> actor) {
        this.actor = actor;
    }

    public String getCountry_id() {
        return countryId;
    }

    public void setCountry_id(String countryId) {
        this.countryId = countryId;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFriendly_url() {
        return friendlyUrl;
    }

    public void setFriendly_url(String friendlyUrl) {
        this.friendlyUrl = friendlyUrl;
    }

    public String getSite_title() {
        return siteTitle;
    }

    public void setSite_title(String siteTitle) {
        this.siteTitle = siteTitle;
    }

    public String getMeta_desc() {
        return metaDesc;
    }

    public void setMeta_desc(String metaDesc) {
        this.metaDesc = metaDesc;
    }

    public String getMeta_key() {
        return metaKey;
    }

    public void setMeta_key(String metaKey) {
        this.metaKey = metaKey;
    }

    public String getImage_id() {
        return imageId;
    }

    public void setImage_id(String imageId) {
        this.imageId = imageId;
    }

    public String getImage_name() {
        return imageName;
    }

    public void setImage_name(String imageName) {
        this.imageName = imageName;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getCinema() {
        return cinema;
    }

    public void setCinema(String cinema) {
        this.cinema = cinema;
    }

    public String getImdb() {
        return imdb;
    }

    public void setImdb(String imdb) {
        this.imdb = imdb;
    }

    public String getLast_update() {
        return lastUpdate;
    }

    public void setLast_update(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getHide() {
        return hide;
    }

    public void setHide(String hide) {
        this.hide = hide;
    }

    public String get_type() {
        return typeInfo;
    }

    public void set_type(String typeInfo) {
        this.typeInfo = typeInfo;
    }

    public String get_created() {
        return createdInfo;
    }

    public void set_created(String createdInfo) {
        this.createdInfo = createdInfo;
    }

    /**
     * is_is_new and set_is_new read and write isNew; their names follow the JSON key, not the
     * field.
     */
    public boolean is_is_new() {
        return isNew;
    }

    public void set_is_new(boolean aNew) {
        isNew = aNew;
    }

    public ItemImage getImage() {
        return image;
    }

    public void setImage(ItemImage image) {
        this.image = image;
    }

    public String get_url_view() {
        return urlView;
    }

    public void set_url_view(String urlView) {
        this.urlView = urlView;
    }

    public String get_url_watch() {
        return urlWatch;
    }

    public void set_url_watch(String urlWatch) {
        this.urlWatch = urlWatch;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this film.
     */
    public ArrayList<ItemCat> getCat() {
        return cat;
    }

    public void setCat(ArrayList<ItemCat> cat) {
        this.cat = cat;
    }

    public ArrayList<ItemProducer> getProducer() {
        return producer;
    }

    public void setProducer(ArrayList<ItemProducer> producer) {
        this.producer = producer;
    }

    public ArrayList<ItemTag> getTag() {
        return tag;
    }

    public void setTag(ArrayList<ItemTag> tag) {
        this.tag = tag;
    }

    public ItemCountry getCountry() {
        return country;
    }

    public void setCountry(ItemCountry country) {
        this.country = country;
    }
}
