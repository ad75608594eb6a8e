/*
 * Subclasses implement the JSON success callbacks and a single no-argument onFailure. Every error
 * callback of the base handler, and a success whose body could only be read as a string, is routed
 * into it, and the status, headers and body are dropped.
 */
package com.ellevan.dangcaphd.utils;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A JSON handler whose every failure form (text, JSON object, JSON array, and a success body that
 * is not JSON) ends in one onFailure().
 */
public abstract class CustomJsonHandler extends JsonHttpResponseHandler {

    public abstract void onFailure();

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onFailure();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        onFailure();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        onFailure();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // A successful answer that is not JSON counts as an error, because the callers work only
        // with JSON bodies.
        onFailure();
    }
}
