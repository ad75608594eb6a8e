/*
 * Builds and sends every HTTP call to the API server through one shared asynchronous client. Each
 * public method joins the base URL with a fixed path, packs its arguments into request parameters
 * as key/value pairs, and passes the caller's handler on to receive the response. List and detail
 * reads use GET, while login, account, renewal and favorite actions use POST. The base URL is
 * looked up on every call, so a changed system property applies to the next request.
 */
package com.ellevan.dangcaphd.utils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * Every request to the app's API server. The base URL is Const.getApiUrl(); a null argument is
 * left out of the request.
 */
public class APICaller {

    /**
     * One client serves every request because all methods are static, so its settings apply to all
     * calls.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient();

    private static String url(String path) {
        // Plain concatenation with no separator added, so the base must end with a slash; e.g.
        // base ".../api/" and path "movies" give ".../api/movies".
        return Const.getApiUrl() + path;
    }

    /**
     * Takes alternating keys and values. A pair whose value is null is skipped, and a trailing key
     * without a value is ignored by the bound i + 1 < length.
     */
    private static RequestParams params(String... keyValues) {
        RequestParams params = new RequestParams();
        // E.g. ("page", "1", "keyword", null) puts only page=1.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                params.put(keyValues[i], keyValues[i + 1]);
            }
        }
        return params;
    }

    public static void apiGetListmenu(AsyncHttpResponseHandler handler) {
        client.get(url("menu"), handler);
    }

    public static void apiGetListSlide(AsyncHttpResponseHandler handler) {
        client.get(url("slide"), handler);
    }

    public static void apiGetListMovie(String pageType, String pageTypeId, String type, String order,
                                       String page, String pageSize, AsyncHttpResponseHandler handler) {
        // An argument passed as null is left out of the query rather than sent empty, so the
        // server falls back to its own handling for that key.
        client.get(url("movies"), params("page_type", pageType, "page_type_id", pageTypeId, "type", type,
                "order", order, "page", page, "page_size", pageSize), handler);
    }

    public static void apiSearch(String keyword, String page, String pageSize, AsyncHttpResponseHandler handler) {
        client.get(url("search"), params("keyword", keyword, "page", page, "page_size", pageSize), handler);
    }

    public static void apiGetMovieDetail(String movieId, String userId, AsyncHttpResponseHandler handler) {
        client.get(url("movie"), params("id", movieId, "user_id", userId), handler);
    }

    public static void apiGetListFavorite(String userId, String page, String pageSize, AsyncHttpResponseHandler handler) {
        client.get(url("favorites"), params("user_id", userId, "page", page, "page_size", pageSize), handler);
    }

    public static void apiFavorite(String userId, String movieId, AsyncHttpResponseHandler handler) {
        // POST with form parameters. apiUnFavorite sends the same pair to a different path.
        client.post(url("favorite"), params("user_id", userId, "movie_id", movieId), handler);
    }

    public static void apiUnFavorite(String userId, String movieId, AsyncHttpResponseHandler handler) {
        client.post(url("unfavorite"), params("user_id", userId, "movie_id", movieId), handler);
    }

    public static void apiUserLogin(String userName, String password, AsyncHttpResponseHandler handler) {
        // The credentials travel as form parameters in the POST body, not in the query string.
        client.post(url("login"), params("user_name", userName, "password", password), handler);
    }

    public static void apiUserRegister(String userName, String email, String phone, String password,
                                       AsyncHttpResponseHandler handler) {
        client.post(url("register"), params("user_name", userName, "email", email, "phone", phone,
                "password", password), handler);
    }

    public static void apiFogot(String email, AsyncHttpResponseHandler handler) {
        client.post(url("forgot"), params("email", email), handler);
    }

    public static void apiUserUpdate(String userName, String email, String password, String userId,
                                     AsyncHttpResponseHandler handler) {
        client.post(url("update"), params("user_name", userName, "email", email, "password", password,
                "user_id", userId), handler);
    }

    public static void apiRenewCard(String serial, String code, String operator, String userId,
                                    AsyncHttpResponseHandler handler) {
        client.post(url("renew_card"), params("serial", serial, "code", code, "operator", operator,
                "user_id", userId), handler);
    }

    public static void apiRenewVoucher(String code, String userId, AsyncHttpResponseHandler handler) {
        client.post(url("renew_voucher"), params("code", code, "user_id", userId), handler);
    }
}
