/*
 * Pulls a readable message out of a failed request's JSON body, whether that body is an object or
 * an array.
 */
package com.ellevan.dangcaphd.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the message an error response carries: its "Message", or the first one in an array.
 */
public class MyParseJson {

    public static String getString(JSONObject response) {
        if (response == null) {
            return "";
        }
        // Without a "Message" key the whole object is returned as text, so the caller always gets
        // something to show.
        return response.optString("Message", response.toString());
    }

    public static String getString(JSONArray response) {
        if (response == null || response.length() == 0) {
            return "";
        }
        JSONObject first = response.optJSONObject(0);
        // If element 0 is an object, its message is read. Otherwise element 0 itself is taken as
        // text, e.g. ["Wrong code"] gives "Wrong code".
        return first != null ? getString(first) : response.optString(0);
    }
}
