/*
 * Finds a menu row's text view and sets its height from MyApplication.getTextMenuHeight(). The
 * text view's own params object is then also set on the row root, so both views share one params
 * instance.
 */
package com.ellevan.dangcaphd.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellevan.dangcaphd.MyApplication;
import com.ellevan.dangcaphd.R;

public class ViewMenuHolder {

    public TextView left_nav_item_text;

    public ViewMenuHolder(View view) {
        left_nav_item_text = (TextView) view.findViewById(R.id.left_nav_item_text);

        ViewGroup.LayoutParams lp = left_nav_item_text.getLayoutParams();
        lp.height = MyApplication.getInstance().getTextMenuHeight();
        view.setLayoutParams(lp);
    }
}
