/*
 * Subclass that only forwards the three standard View constructors to the library grid, so layouts
 * can name it in this package. It adds no behavior.
 */
package com.ellevan.dangcaphd.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The served in.srain.cube GridViewWithHeaderAndFooter (a GridView with header and footer rows)
 * under the name the app's layouts and list screens use.
 */
public class GridViewWithHeaderAndFooter extends in.srain.cube.views.GridViewWithHeaderAndFooter {

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument form with the XML attributes.
     */
    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
