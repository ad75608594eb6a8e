/*
 * Keeps the library's log tag and one application Context in static fields for the rest of the
 * library.
 */
package com.evlalio.android;

import android.content.Context;

/**
 * The library's tag and the application context it reads resources and its cache folder from.
 * Call init once, e.g. in an Activity's onCreate.
 */
public final class Kit {
    public static final String TAG = "evlalio";

    private static Context context;

    private Kit() {
    }

    public static void init(Context ctx) {
        // The application context is stored, not the passed Activity, so the static field does not
        // keep an Activity alive; a later call replaces it.
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
