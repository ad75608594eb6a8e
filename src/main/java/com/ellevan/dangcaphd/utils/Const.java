/*
 * Shared constants: preference keys, fragment argument keys, the type and order values sent with
 * the movie list request, and the lookup of the API base URL. Nothing here keeps state, so each
 * value must match what the server and the stored preferences expect.
 */
package com.ellevan.dangcaphd.utils;

/**
 * Keys and values the app shares: preference keys, fragment argument keys, the film types and
 * orders the list requests send, and the API server's address.
 */
public class Const {
    /** System property holding the API base URL (ends with "/"). */
    public static final String API_PROPERTY = "dangcaphd.api";
    /**
     * Used only when the system property is unset. getApiUrl returns it unchanged.
     */
    public static final String API_DEFAULT = "http://localhost:8080/api/";

    // Preference keys
    public static final String USER_STATE = "USER_STATE";
    public static final String EMAIL_LOGIN_SUCCESS = "EMAIL_LOGIN_SUCCESS";
    public static final String PASS_LOGIN_SUCCESS = "PASS_LOGIN_SUCCESS";
    public static final String SETTING_PLAYER = "SETTING_PLAYER";

    // Fragment argument keys
    public static final String PAGE_TYPE = "page_type";
    /**
     * These keys are the same strings as the parameter names APICaller sends, so one value serves
     * both as a fragment argument key and as a query key.
     */
    public static final String PAGE_TYPE_ID = "page_type_id";
    public static final String TYPE = "type";
    public static final String MOVIE_ID = "movie_id";

    /**
     * Film types sent as "type". A category/country list sends the id of its menu group instead,
     * so the two groups that carry those subs (Phim lẻ, Phim bộ) have these ids in res/raw/menu.
     */
    public static final String MOVIE_TYPE_ALL = "0";
    public static final String MOVIE_TYPE_SINGLE = "2018";
    public static final String MOVIE_TYPE_MULTI = "2019";

    // Orders sent as "order"
    public static final String ORDER_UPDATE = "update";
    public static final String ORDER_NEW = "new";
    public static final String ORDER_FEATURE = "feature";
    public static final String ORDER_CINEMA = "cinema";

    /** The API base URL: the "dangcaphd.api" system property, else a localhost address. */
    public static String getApiUrl() {
        // Read on every call and not cached, so setting the property at runtime changes the URL of
        // later requests.
        return System.getProperty(API_PROPERTY, API_DEFAULT);
    }
}
