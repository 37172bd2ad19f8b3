/*
 * Wraps Glide for three uses: showing an animated GIF with a spinner fallback, downloading an
 * image into the cache ahead of time, and loading a plain image into a view. In read mode a
 * FallbackListener swaps in the spinner GIF when loading fails.
 */
package com.galdavan.accountcenter.ui;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;

import android.content.Context;
import android.widget.ImageView;

public class GliderLoader {
	
	private static final int INITIAL_WIDTH = 50;
	
	private static final int INITIAL_HEIGHT = 50;
	
	public void loadCachedImage(Context context, String urlString, ImageView imageView, boolean readMode) {		
		FallbackListener fallbackListener = null;
		
		// Outside read mode no listener is attached.
		if (readMode) {
			fallbackListener = new FallbackListener(context, imageView);
		}
		// SOURCE caching keeps the original downloaded data on disk, and the spinner drawable is
		// shown when urlString is null.
		Glide.with(context).load(urlString).asGif().fitCenter().diskCacheStrategy(DiskCacheStrategy.SOURCE)
		.fallback(com.galdavan.accountcenter.R.drawable.three_d_spinner).listener(fallbackListener).into(imageView);
	} 
	
	public class FallbackListener<T, R> implements RequestListener<T, R> {
		Context context;
		ImageView imageView;
		FallbackListener(Context context, ImageView imageView) {
			this.context = context;
			this.imageView = imageView;
		}
		
		@Override
		public boolean onException(Exception e, T model, Target<R> target, boolean isFirstResource) {
			loadFallbackResource();
			return true;
		}

		@Override
		public boolean onResourceReady(R resource, T model, Target<R> target, boolean isFromMemoryCache, boolean isFirstResource) {
			// Returning false lets Glide set the resource on the target as usual.
			return false;
		}
		
		private void loadFallbackResource() {
			Glide.with(context)
			.load(com.galdavan.accountcenter.R.drawable.three_d_spinner)
			.asGif()
			.fitCenter()
			.into(imageView);
		}
	}
	
	/*
	 * Starts downloading an image into the cache without displaying it
	 */
	public void preCacheImage(Context context, String url) { 
		
		// The 50x50 size is only the requested download size; nothing is displayed.
		Glide.with(context)
		.load(url)
		.downloadOnly(GliderLoader.INITIAL_WIDTH, GliderLoader.INITIAL_HEIGHT);
	}
	
	public void loadImage(Context context, String url, ImageView view) {
		// Using the URL as the signature ties cache entries to that exact string.
		Glide.with(context)
		.load(url)
		.fitCenter()
		.signature(new StringSignature(url))
		.into(view);
	}
	
}
