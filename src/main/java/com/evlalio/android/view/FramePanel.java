/*
 * A FrameLayout that runs a listener once, after the first layout pass that follows
 * setLayoutListener.
 */
package com.evlalio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evlalio.android.event.LayoutListener;

public class FramePanel extends FrameLayout {
	
	private LayoutListener layoutListener;

	public FramePanel(Context context) {
		super(context);
	}
	
	public FramePanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public FramePanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
		if (layoutListener != null) {
			LayoutListener listener = layoutListener;
			// Cleared before the call, so each listener fires once, and a listener set from inside
			// onLaidOut waits for the next layout.
			layoutListener = null;
			listener.onLaidOut();
		}
	}
	
	public void setLayoutListener(LayoutListener layoutListener) {
		this.layoutListener = layoutListener;
	}

}
