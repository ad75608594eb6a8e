/*
 * An Adapter contract that adds an icon, a title and a summary for each position.
 */
package com.evlalio.android.adapter;

import android.graphics.drawable.Drawable;
import android.widget.Adapter;

/**
 * Items of a DiscView: an icon for the strip, a title and a summary for the disc.
 */
public interface DiscAdapter extends Adapter {

    Drawable getIcon(int position);

    String getTitle(int position);

    String getSummary(int position);
}
