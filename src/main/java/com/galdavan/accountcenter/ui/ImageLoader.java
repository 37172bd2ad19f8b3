package com.galdavan.accountcenter.ui;

import com.squareup.otto.Bus;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import android.content.Context;
import android.widget.ImageView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.settings.BaseConfigUrl;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

/**
 * Wraps Picasso with base-URL resolution of image names and a data URI handler. Cached-only loads
 * and pre-caching use Picasso.with(context) instead.
 */
public class ImageLoader {

    public static class ImagePreCacheSuccess { }

    @Inject
    Picasso.Builder picassoBuilder;

    @Inject
    BaseConfigUrl baseConfigUrl;

    @Inject
    Bus bus;

    private Picasso picasso;

    private static Picasso sharedPicasso;

    public ImageLoader() {
        // Must run first, because the bus and the builder used below are injected fields and stay
        // null until this call.
        Injector.inject(this);

        bus.register(this);

        // The handler has to be added before build(). Only the instance built here can load data
        // URIs; Picasso.with(context) cannot.
        synchronized (ImageLoader.class) {
            if (sharedPicasso == null) {
                picassoBuilder.addRequestHandler(new DataUriRequestHandler());
                sharedPicasso = picassoBuilder.build();
            }
        }
        picasso = sharedPicasso;
    }

    /***
     * takes the image name and composes the full image Url string to load the image with,
     * data URIs and absolute URLs are returned unchanged
     */
    private String getImage(String image) {
        // Null or empty names match neither check and go to Utility.getImageUrl.
        return isData(image) || isAbsoluteURL(image) ?
                image :
                Utility.getImageUrl(baseConfigUrl, image);

    }

    private boolean isAbsoluteURL(String image) {
        return !Utility.isNullOrEmpty(image)
                && image.startsWith("http");
    }

    private boolean isData(String image) {
        return !Utility.isNullOrEmpty(image)
                && image.startsWith("data:");
    }

    /***
     * loads the cached image only, if not cached will render a place holder
     * @param image - the ImageView to load the image to
     * @param placeHolder - the place holder to show until image is loaded (resource id)
     */
    public void loadCachedImage(Context context, String url, ImageView image, int placeHolder) {
        // Uses Picasso.with(context), not the built instance, so the url is neither resolved
        // through getImage nor read by the data URI handler. With OFFLINE, a missing cache entry
        // leaves the placeholder in place.
        Picasso.with(context)
                .load(url)
                .placeholder(placeHolder)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(image);
    }

    /***
    * loads the cached image only, if not cached will render a place holder and
    * it will also allow for transforms to be applied to the image
    * @param image - the ImageView to load the image to
    * @param placeHolder - the place holder to show until image is loaded (resource id)
    * @param transform - to apply to the image
    */
    public void loadCachedImage(Context context, String url, ImageView image, int placeHolder, Transformation transform) {
        Picasso.with(context)
                .load(url)
                .placeholder(placeHolder)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .transform(transform)
                .into(image);
    }

    /***
     * loads image to the supplied ImageView for the given image name
     */
    public void loadImage(String image, ImageView imageView) {
        // Every loadImage overload resolves the name through getImage and uses the instance built
        // in the constructor.
        picasso.load(getImage(image))
                .into(imageView);
    }

    /***
     * loads image to the supplied ImageView for the given image name, and sets the given
     * place holder until the image is loaded
     */
    public void loadImage(String image, ImageView imageView, int placeHolder) {
        picasso.load(getImage(image))
                .placeholder(placeHolder)
                .into(imageView);
    }

    /***
     * loads image to the supplied ImageView for the given image name and resizes the image
     * to the width and height provided.
     * @param width - resize to width
     * @param height - resize to height
     */
    public void loadImage(String image, ImageView imageView, int width, int height) {
        picasso.load(getImage(image))
                .resize(width, height)
                .into(imageView);
    }

    /***
     * loads image to the supplied ImageView for the given image name and resizes the image
     * to the width and height provided. And once image is loaded we do invoke the callback
     * @param width - resize to width
     * @param height - resize to height
     * @param callback - to invoke once image is loaded
     */
    public void loadImage(String image, ImageView imageView, int width, int height, Callback callback) {
        picasso.load(getImage(image))
                .resize(width, height)
                .into(imageView, callback);
    }

    /***
     * loads image to the supplied ImageView for the given image name, with a transform applied
     * to the image, and sets the given place holder until the image is loaded
     */
    public void loadImage(String image, ImageView imageView, int placeHolder, Transformation transform) {
        picasso.load(getImage(image))
                .placeholder(placeHolder)
                .transform(transform)
                .into(imageView);
    }

    /***
     * loads image to the supplied ImageView for the given image name, with a transform applied
     * to the image and once we finish loading the image we call the callback to invoke
     * @param callback - to invoke once image is loaded
     */
    public void loadImage(String image, ImageView imageView, int placeHolder, Transformation transform, Callback callback) {
        picasso.load(getImage(image))
                .placeholder(placeHolder)
                .transform(transform)
                .into(imageView, callback);
    }

    /***
     * loads image to the supplied ImageView for the given image name, with a transform applied
     * to the image.
     */
    public void loadImage(String image, ImageView imageView, Transformation transform) {
        picasso.load(getImage(image))
                .transform(transform)
                .into(imageView);
    }

    /***
     * it will cache url, such that any subsequent calls have the image cached and there
     * is no need for call over network to have that image again
     * Posts an ImagePreCacheSuccess event on the bus once the image is cached
     */
    public void preCacheImage(Context context, String url) {
        // Fetches into the cache without a target view, using Picasso.with(context) and the url
        // exactly as given.
        Picasso.with(context)
                .load(url)
                .fetch(new Callback() {
                    // A failure posts nothing, so subscribers only ever see the success event.
                    @Override
                    public void onError() {}

                    @Override
                    public void onSuccess() {
                        // Each successful fetch posts a new event, so several pre-cache calls give
                        // several events.
                        bus.post(new ImagePreCacheSuccess());
                    }
                });

    }
}
