/*
 * Shows an ItemResponseMenu as a two-level list: each ItemMenu in the response's data list is a
 * group, and each entry of that menu's subs list is a child of the group. Every count, item and
 * row is read from the held response at the moment it is asked for, so the list reflects the data
 * as it stands then. Group and child rows are inflated from separate layouts, and both are fitted
 * by ViewMenuHolder.
 */
package com.ellevan.dangcaphd.menu;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;

import com.ellevan.dangcaphd.R;
import com.ellevan.dangcaphd.model.ItemMenu;
import com.ellevan.dangcaphd.model.ItemMenuSub;
import com.ellevan.dangcaphd.model.ItemResponseMenu;

public class MenuExpandableListAdapter extends BaseExpandableListAdapter implements ExpandableListAdapter {

    /**
     * Taken once from the context's layout inflater service and reused for every group and child
     * row.
     */
    private LayoutInflater           inflater;
    /**
     * Held by reference, not copied. getData() and every group's getSubs() must be non-null, or
     * the count and item methods throw NullPointerException.
     */
    private ItemResponseMenu responseMenu;

    public MenuExpandableListAdapter(Context context, ItemResponseMenu responseMenu) {
        this.responseMenu = responseMenu;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ItemMenuSub getChild(int groupPosition, int childPosition) {
        // Indexes the group list and then that group's subs, so an out-of-range position throws
        // IndexOutOfBoundsException.
        return responseMenu.getData().get(groupPosition).getSubs().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the position within the group, so group 2, child 3 gives 3.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        return responseMenu.getData().get(groupPosition).getSubs().size();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // A new row is inflated on each call. When the name is null, the row's text stays empty.
        String label = getChild(groupPosition, childPosition).getName();

        // With a null parent, the root gets no layout params from the XML; ViewMenuHolder then
        // sets params on it.
        convertView = inflater.inflate(R.layout.menu_child_item, null);
        final ViewMenuHolder holder = new ViewMenuHolder(convertView);
        if (label != null) {
            // Html.fromHtml renders markup in the name, so "A &amp; B" shows as "A & B".
            holder.left_nav_item_text.setText(Html.fromHtml(label));
        }

        return convertView;
    }

    @Override
    public String getGroup(int groupPosition) {
        return responseMenu.getData().get(groupPosition).getName();
    }

    @Override
    public int getGroupCount() {
        return responseMenu.getData().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Not part of the adapter interface. It returns the whole ItemMenu, whereas getGroup gives
     * only its name.
     */
    public ItemMenu getGroupItem(int groupPosition) {
        return responseMenu.getData().get(groupPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        String label = getGroup(groupPosition);
        convertView = inflater.inflate(R.layout.menu_group_item, null);
        final ViewMenuHolder holder = new ViewMenuHolder(convertView);
        if (label != null) {
            holder.left_nav_item_text.setText(Html.fromHtml(label));
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
