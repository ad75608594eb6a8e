/*
 * Base of the response wrappers, each of which adds its own data field.
 */
package com.ellevan.dangcaphd.model;

import com.google.gson.annotations.SerializedName;

public class ItemResponse {
    /**
     * An Integer, so a missing Status key gives null, and unboxing that null into an int throws
     * NullPointerException.
     */
    @SerializedName("Status")
    private Integer status;
    @SerializedName("Message")
    private String message;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
