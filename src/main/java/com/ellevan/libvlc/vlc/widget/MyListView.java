/*
 * A ListView subclass that adds nothing, so it can be named in XML layouts.
 */
package com.ellevan.libvlc.vlc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of a settings sheet.
 */
public class MyListView extends ListView {
	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
