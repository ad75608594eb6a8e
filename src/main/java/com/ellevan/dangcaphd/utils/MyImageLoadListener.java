/*
 * Image-loader listener that ties one optional progress bar to one image request. The bar is shown
 * when loading starts and hidden on success or failure, and on success the target view is also
 * made visible.
 */
package com.ellevan.dangcaphd.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Description: shows an image's progress bar while it loads and hides it when the image is shown.
 */
public class MyImageLoadListener extends SimpleImageLoadingListener {

	/**
	 * Shared display options: cache in both memory and disk, and decode as RGB_565, which takes
	 * two bytes per pixel instead of four.
	 */
	public static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	private final ProgressBar progressBar;

	public MyImageLoadListener(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
		// The image view may start hidden, so it is revealed only once a bitmap arrives. On
		// failure it keeps its current visibility.
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}
}
