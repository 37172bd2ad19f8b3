/*
 * An image view whose tint and image come from the view configuration, with per-parent overrides
 * taking precedence. XML attributes fix a default drawable, whether to tint, and an optional
 * loading placeholder. setConfiguration then tints with the resolved color and either loads the
 * resolved URL through ImageLoader or shows the default drawable.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.ui.ImageLoader;
import com.galdavan.accountcenter.utility.Utility;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ADSImageView extends ADSImageViewBase {

    private static final String DEFAULT_IMAGE_COLOR_KEY = "bodyColor";

    private Drawable defaultImage;
    /**
     * R.drawable.empty here means no loading placeholder was given.
     */
    private int loadingDrawableResId;
    /**
     * Read from the filterColor attribute and true unless set false; when false, the color is
     * still resolved but never applied.
     */
    protected boolean shouldFilter;

    @Inject
    protected ImageLoader imageLoader;


    public ADSImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(attrs);
    }

    public ADSImageView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        initializeView(attrs);
    }

    /**
     * Uses the theme-aware overload from Lollipop on and the older overload before it.
     */
    private Drawable getDrawable(int resId) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? getContext().getResources().getDrawable(resId, getContext().getTheme())
                : getContext().getResources().getDrawable(resId);
    }

    private void initializeView(AttributeSet attrs) {
        // Runs after the base constructor and replaces the override map that constructor created
        // with a new empty one.
        parentOverrides = new HashMap<>();

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ADSImageView);
        int defaultDrawableResId = ta.getResourceId(R.styleable.ADSImageView_defaultDrawable, R.drawable.empty);
        defaultImage = getDrawable(defaultDrawableResId);
        shouldFilter = ta.getBoolean(R.styleable.ADSImageView_filterColor, true);
        loadingDrawableResId = ta.getResourceId(R.styleable.ADSImageView_loadingDrawable, R.drawable.empty);
        ta.recycle();
    }

    @Override
    public ViewConfiguration getViewConfiguration(AttributeSet attrs) {
        // The color key defaults to bodyColor; the URL key has no default, so without the
        // attribute the URL may be null and the default drawable is shown.
        return ViewConfiguration.Builder.createViewConfiguration(attrs, R.styleable.ADSImageView)
                .withAttributeKeyAndDefault(R.styleable.ADSImageView_imageColorKey, DEFAULT_IMAGE_COLOR_KEY)
                .withAttributeKey(R.styleable.ADSImageView_imageURLContentKey)
                .build();
    }

    @Override
    public void setConfiguration(Map<Integer, String> configurationMap) {
        // An override wins whenever its key is present, for the color as for the URL.
        Integer imageColor = getParentOverrides().containsKey(R.styleable.ADSImageView_imageColorKey)
                ? Utility.parseColor(getParentOverrides().get(R.styleable.ADSImageView_imageColorKey))
                : Utility.parseColor(configurationMap.get(R.styleable.ADSImageView_imageColorKey));

        if(shouldFilter)
            this.setColorFilter(imageColor);

        // Three cases follow: a URL with a placeholder loads using the placeholder, a URL alone
        // loads without one, and no URL sets defaultImage. For example, an override URL on a view
        // with no loadingDrawable attribute takes the second branch.
        String imageUrl = configurationMap.get(R.styleable.ADSImageView_imageURLContentKey);
        // An override that is present but holds null also yields null, which falls through to the
        // default drawable.
        if(getParentOverrides().containsKey(R.styleable.ADSImageView_imageURLContentKey))
            imageUrl = getParentOverrides().get(R.styleable.ADSImageView_imageURLContentKey);

        // load the image if available
        if(imageUrl != null && loadingDrawableResId != R.drawable.empty) {
            imageLoader.loadImage(imageUrl, this, loadingDrawableResId);
        } else if(imageUrl != null && loadingDrawableResId == R.drawable.empty) {
            imageLoader.loadImage(imageUrl, this);
        } else
        // or set default image
            this.setImageDrawable(defaultImage);

    }
}
