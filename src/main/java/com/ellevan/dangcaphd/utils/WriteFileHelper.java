/*
 * Writes a string as UTF-8 to a named file in the app cache folder, replacing any earlier file
 * with that name. A null context or content does nothing.
 */
package com.ellevan.dangcaphd.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Description: keeps the raw text of a loaded list page in the app's cache folder.
 */
public class WriteFileHelper {

	public static void writeFileTxt(Context context, String fileName, String content) {
		if (context == null || content == null) {
			return;
		}
		try {
			FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), fileName));
			try {
				out.write(content.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// An I/O failure is only logged. The caller gets no error, and the file may be missing
			// or partly written.
			Log.e("WriteFileHelper", "can't write " + fileName, e);
		}
	}
}
