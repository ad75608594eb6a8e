/*
 * A callback with no arguments, run once a view has been laid out.
 */
package com.evlalio.android.event;

public interface LayoutListener {

    void onLaidOut();
}
