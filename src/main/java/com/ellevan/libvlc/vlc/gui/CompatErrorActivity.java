/*
 * Shows the LibVLC error message, or a runtime error passed in the intent along with a heading
 * that says so.
 */
package com.ellevan.libvlc.vlc.gui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ellevan.libvlc.R;

import org.videolan.libvlc.LibVlcUtil;

/**
 * Tells why LibVLC cannot start: an incompatible CPU, or the runtime error it was sent.
 */
public class CompatErrorActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.not_compatible);
		String errorMsg = LibVlcUtil.getErrorMsg();
		// Both extras are needed: without the flag, or with no message, the LibVLC message and the
		// layout's default heading stay.
		if (getIntent().getBooleanExtra("runtimeError", false) && getIntent().getStringExtra("message") != null) {
			errorMsg = getIntent().getStringExtra("message");
			((TextView) findViewById(R.id.message)).setText(R.string.error_problem);
		}
		((TextView) findViewById(R.id.errormsg)).setText(getString(R.string.error_message_is) + "\n" + errorMsg);
	}
}
