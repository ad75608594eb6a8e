/*
 * Gson model of a user account as the server returns it. Every field is a string, including the
 * expiry flag and the date, so callers compare text rather than numbers or booleans. The accessor
 * names follow the JSON keys rather than the field names.
 */
package com.ellevan.dangcaphd.model;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user. is_expire is "1" while the user has no paid time left; date_exp is the
 * expiry date as text. The login answer holds no password: the app sets it after login.
 */
public class ItemUserInfo {
    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("user_email")
    private String userEmail;
    /**
     * Mapped like the other keys, so it is filled only when a response carries "password".
     * Otherwise it stays null until setPassword is called.
     */
    @SerializedName("password")
    private String password;
    @SerializedName("date_exp")
    private String dateExp;
    /**
     * Held as text, not a boolean, so a check must compare against a string such as "1". Null
     * means the key was absent.
     */
    @SerializedName("is_expire")
    private String isExpire;

    public String getUser_id() {
        return userId;
    }

    public void setUser_id(String userId) {
        this.userId = userId;
    }

    public String getUser_name() {
        return userName;
    }

    public void setUser_name(String userName) {
        this.userName = userName;
    }

    public String getUser_email() {
        return userEmail;
    }

    public void setUser_email(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDate_exp() {
        return dateExp;
    }

    public void setDate_exp(String dateExp) {
        this.dateExp = dateExp;
    }

    public String getIs_expire() {
        return isExpire;
    }

    public void setIs_expire(String isExpire) {
        this.isExpire = isExpire;
    }
}
