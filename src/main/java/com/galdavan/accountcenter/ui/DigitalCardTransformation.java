/*
 * Picasso transformation that scales a bitmap to the current display width, keeps its aspect
 * ratio, and recycles the source when a new bitmap is made.
 */
package com.galdavan.accountcenter.ui;

import com.squareup.picasso.Transformation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;

import com.galdavan.accountcenter.utility.Utility;

public class DigitalCardTransformation implements Transformation {

	private Activity activity;

	public DigitalCardTransformation(Activity activity) {
		this.activity = activity;
	}

	@Override
	public String key() {
		// The display width is part of the key, so results for different widths are cached
		// separately.
		return "transformation desiredWidth " + Utility.getDisplaySize(activity.getWindowManager().getDefaultDisplay()).x;
	}

	@Override
	public Bitmap transform(Bitmap source) {
		final Point size = Utility.getDisplaySize(activity.getWindowManager().getDefaultDisplay());
		final int desiredWidth = size.x;
		// Height keeps the source ratio: a 1000x630 source on a 1080-wide display gives
		// (630/1000)*1080 = 680.4, truncated to 680.
		final int desiredHeight = (int) (((double)source.getHeight() / (double)source.getWidth()) * desiredWidth);
		Bitmap result = Bitmap.createScaledBitmap(source, desiredWidth, desiredHeight, false);
		if (result != source) {
			// Same bitmap is returned if sizes are the same
			source.recycle();
		}
		return result;
	}
}
