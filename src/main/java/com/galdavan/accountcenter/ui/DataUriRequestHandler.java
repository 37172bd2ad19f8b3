/*
 * Lets Picasso load images from data URIs: requests with the "data" scheme are accepted, the text
 * after the first comma is Base64-decoded, and the bytes become a bitmap reported as loaded from
 * memory.
 */
package com.galdavan.accountcenter.ui;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class DataUriRequestHandler extends RequestHandler {

	private static final String DATA_URI_SCHEME = "data";
	
	@Override
	public boolean canHandleRequest(Request data) {
		return DATA_URI_SCHEME.equals(data.uri.getScheme());
	}

	@Override
	public Result load(Request data, int arg1) {
		String dataUriString = data.uri.toString();
		// Only the text after the first comma is kept; with no comma, indexOf gives -1 and the
		// whole URI string is decoded.
		String imageDataString = dataUriString.substring(dataUriString.indexOf(",") + 1);
		Bitmap bm = getBitmapFromBase64EncodedString(imageDataString);

		return bm == null ? null : new Result(bm, Picasso.LoadedFrom.MEMORY); 
	}

	Bitmap getBitmapFromBase64EncodedString(String base64String) {
		byte[] imageData = Base64.decode(base64String.getBytes(), Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
	}
	
}
