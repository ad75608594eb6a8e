/*
 * Holds the full record of one film as parsed by Gson. It has the same fields as ItemFilm, plus
 * is_favorited, _url_watch_main, link_movie and link_movie_demo. The two classes share no code, so
 * a key added to one must be added to the other separately. Strings keep values as sent, and
 * nested keys fill lists of ItemDirector, ItemActor, ItemCat, ItemProducer, ItemTag and ItemMovie,
 * plus ItemImage and ItemCountry objects. The accessors only read or write fields and pass lists
 * by reference.
 */
package com.ellevan.dangcaphd.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable with no serialVersionUID, so Java serialization uses a computed one that
 * changes whenever fields are added or removed.
 */
public class ItemFilmDetail implements Serializable {
    /**
     * Gson fills fields by reflection through these annotations, not through the setters, so
     * accessor names such as getCountry_id do not affect parsing.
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
     * countryId and the nested country object are filled from separate keys and never synced;
     * setting one leaves the other unchanged.
     */
    @SerializedName("country_id")
    private String countryId;
    /**
     * length and year stay strings that callers must parse: "120" is returned as text, not as the
     * number 120.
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
    @SerializedName("image_id")
    private String imageId;
    @SerializedName("image_name")
    private String imageName;
    @SerializedName("banner")
    private String banner;
    @SerializedName("created")
    private String created;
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
     * typeInfo comes from _type and createdInfo from _created, which are keys distinct from type
     * and created above.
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

    /**
     * Read from a JSON number into an int, so an absent is_favorited key leaves 0. The accessors
     * call it favorite rather than using the key name.
     */
    @SerializedName("is_favorited")
    private int favorite;

    @SerializedName("image")
    private ItemImage image;

    @SerializedName("_url_view")
    private String urlView;

    @SerializedName("_url_watch")
    private String urlWatch;

    @SerializedName("cat")
    private ArrayList<ItemCat> cat;

    @SerializedName("producer")
    private ArrayList<ItemProducer> producer;

    @SerializedName("tag")
    private ArrayList<ItemTag> tag;

    /**
     * _url_watch_main is a string separate from _url_watch; neither is derived from the other.
     */
    @SerializedName("_url_watch_main")
    private String urlWatchMain;

    @SerializedName("country")
    private ItemCountry country;

    /**
     * Two independent ItemMovie lists come from link_movie and link_movie_demo. Either stays null
     * when its key is absent, so check before a call such as getLink_movie().get(0).
     */
    @SerializedName("link_movie")
    private ArrayList<ItemMovie> linkMovie;

    @SerializedName("link_movie_demo")
    private ArrayList<ItemMovie> linkMovieDemo;

    public String getId() {
        return id;
    }

    /**
     * getFavorite and setFavorite sit before setId but belong to the is_favorited field.
     * setFavorite stores the int as given, with no range check.
     */
    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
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

    /**
     * Lists such as actor, director, cat, producer and tag are null when absent. The getters
     * return the stored list, so edits by a caller change this object.
     */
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
     * is_is_new and set_is_new read and write isNew under names taken from the JSON key.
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

    public String get_url_watch_main() {
        return urlWatchMain;
    }

    public void set_url_watch_main(String urlWatchMain) {
        this.urlWatchMain = urlWatchMain;
    }

    /**
     * Returns the stored list itself, so adding or removing entries changes this object's list.
     */
    public ArrayList<ItemMovie> getLink_movie() {
        return linkMovie;
    }

    public void setLink_movie(ArrayList<ItemMovie> linkMovie) {
        this.linkMovie = linkMovie;
    }

    public ItemCountry getCountry() {
        return country;
    }

    public void setCountry(ItemCountry country) {
        this.country = country;
    }

    /**
     * Likewise returns the stored demo list, which is null if link_movie_demo was absent.
     */
    public ArrayList<ItemMovie> getLink_movie_demo() {
        return linkMovieDemo;
    }

    public void setLink_movie_demo(ArrayList<ItemMovie> linkMovieDemo) {
        this.linkMovieDemo = linkMovieDemo;
    }

}
