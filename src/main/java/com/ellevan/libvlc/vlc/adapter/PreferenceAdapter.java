/*
 * A list adapter that shows each name as a single-choice row and checks the row whose position was
 * set with setItemState.
 */
package com.ellevan.libvlc.vlc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

/**
 * Rows of a settings sheet; the stored choice is shown checked.
 */
public class PreferenceAdapter extends BaseAdapter {
	private final Context mContext;
	private final String[] mNames;
	/**
	 * -1 matches no position, so no row is checked until setItemState is called.
	 */
	private int mSelected = -1;

	public PreferenceAdapter(Context context, String[] names) {
		mContext = context;
		mNames = names;
	}

	/**
	 * This does not notify observers; rows show the new state only when they are next bound in
	 * getView.
	 */
	public void setItemState(int position) {
		mSelected = position;
	}

	@Override
	public int getCount() {
		return mNames.length;
	}

	@Override
	public Object getItem(int position) {
		return mNames[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is cast straight to CheckedTextView, which holds as long as every row
		// comes from this method.
		CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
				: LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
		row.setText(mNames[position]);
		row.setChecked(position == mSelected);
		return row;
	}
}
