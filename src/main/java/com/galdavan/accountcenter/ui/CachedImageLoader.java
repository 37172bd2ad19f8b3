/*
 * Preloads the images needed offline: the digital card spinner through the glide loader, and the
 * front and back card images through the image loader, all with the application context. It
 * injects its own dependencies in the constructor, so it works with a plain new.
 */
package com.galdavan.accountcenter.ui;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.settings.BaseConfigUrl;

import javax.inject.Inject;

public class CachedImageLoader {

    @Inject
    protected DigitalCardProperties digitalCardProperties;

    @Inject
    protected GliderLoader gliderLoader;

    @Inject
    protected ImageLoader imageLoader;

    @Inject
    protected BaseConfigUrl baseConfigUrl;

    @Inject
    protected ADSNACPlugin plugin;

    public CachedImageLoader() {
        Injector.inject(this);
    }

    public void cacheOfflineImages() {

        // The spinner URL is the base config URL with the configured spinner path appended
        // directly after it.
        String spinner_url = baseConfigUrl.getUrl() + plugin.getContentConfiguration().getDigitalCardDisplaySpinner();
        gliderLoader.preCacheImage(plugin.getApplication().getApplicationContext(), spinner_url);

        String front_url = digitalCardProperties.getCardFrontImageUrl();
        imageLoader.preCacheImage(plugin.getApplication().getApplicationContext(), front_url);

        String back_url = digitalCardProperties.getCardBackImageUrl();
        imageLoader.preCacheImage(plugin.getApplication().getApplicationContext(), back_url);

    }
}
