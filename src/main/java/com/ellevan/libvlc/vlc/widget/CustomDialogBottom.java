/*
 * Builds and shows a title-less, full-width Dialog pinned to the bottom of the screen that cancels
 * when the user touches outside it.
 */
package com.ellevan.libvlc.vlc.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A sheet that rises from the bottom of the screen.
 */
public class CustomDialogBottom {
	public static Dialog showSheet(Context context, View content, DialogInterface.OnCancelListener cancelListener) {
		Dialog dialog = new Dialog(context);
		// Android needs window features requested before the content view is set, so this call
		// comes first.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(content);
		Window window = dialog.getWindow();
		// The window's own attributes are changed and set back, so the dialog sits at the bottom
		// and spans the full width.
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
		// A touch outside cancels the dialog, which also calls cancelListener.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnCancelListener(cancelListener);
		dialog.show();
		return dialog;
	}
}
