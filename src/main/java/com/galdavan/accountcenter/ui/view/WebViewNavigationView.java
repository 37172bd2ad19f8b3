/*
 * Navigation bar with back, forward and refresh buttons for a web view. Construction injects the
 * ADSNACPlugin, inflates the bar layout, loads the enabled and disabled icons, tints the enabled
 * icons and the bar background from the plugin's tertiary action colors, and wires the clicks.
 * Each click is passed on as a WebViewNavButton value to the listener set through
 * setWebViewNavigationPressedListener. The owner keeps the back and forward buttons in step with
 * the web view by calling the enable and disable methods, which change both the enabled flag and
 * the icon.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ui.view.interfaces.WebViewNavButton;
import com.galdavan.accountcenter.ui.view.interfaces.WebViewNavigationPressed;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

public class WebViewNavigationView extends RelativeLayout {
    private Context context;
    /**
     * Only backDrawable, forwardDrawable and refreshDrawable receive the theme tint; the disabled
     * icons are used as loaded.
     */
    private Drawable backDisabledDrawable, backDrawable, forwardDisabledDrawable, forwardDrawable, refreshDrawable;
    private ImageButton backButton, forwardButton, refreshButton;
    private RelativeLayout container;
    @Inject protected ADSNACPlugin plugin;
    private WebViewNavigationPressed webViewNavigationPressed;

    public WebViewNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public WebViewNavigationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeView(context);
    }

    private void initializeView(Context context) {
        // Injection comes first because setConfiguration reads plugin.
        Injector.inject(this);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ads_view_webview_navigation, this);
        container = (RelativeLayout)this.findViewById(R.id.adsnac_webview_nav_rl_container);
        backButton = (ImageButton) this.findViewById(R.id.adsnac_webview_nav_iv_back_button);
        forwardButton = (ImageButton) this.findViewById(R.id.adsnac_webview_nav_iv_forward_button);
        refreshButton =  (ImageButton) this.findViewById(R.id.adsnac_webview_nav_iv_refresh_button);

        backDrawable = getResources().getDrawable(R.drawable.back);
        backDisabledDrawable = getResources().getDrawable(R.drawable.back_disabled);
        forwardDrawable = getResources().getDrawable(R.drawable.forward);
        forwardDisabledDrawable = getResources().getDrawable(R.drawable.forward_disabled);
        refreshDrawable = getResources().getDrawable(R.drawable.refresh);
        // Only refresh gets its icon here; the back and forward images are set only by the enable
        // and disable methods.
        refreshButton.setImageDrawable(refreshDrawable);

        setConfiguration();
        // Listeners are attached once; the callback is looked up at click time, so the listener
        // can be set or replaced later.
        setClickListeners();
    }

    private void setClickListeners() {
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks before a listener is set are ignored.
                if (webViewNavigationPressed != null) {
                    webViewNavigationPressed.onWebViewNavigationPressed(WebViewNavButton.BACK);
                }
            }
        });

        forwardButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webViewNavigationPressed != null) {
                    webViewNavigationPressed.onWebViewNavigationPressed(WebViewNavButton.FORWARD);
                }
            }
        });

        refreshButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webViewNavigationPressed != null) {
                    webViewNavigationPressed.onWebViewNavigationPressed(WebViewNavButton.REFRESH);
                }
            }
        });
    }

    private void setConfiguration() {
        // The tertiary action color tints the navigation icons (including its alpha);
        // the tertiary action background colors the navigation bar.

        int themeColor = Utility.parseColor(plugin.getStyleConfiguration().getTertiaryActionColor());
        int backgroundColor = Utility.parseColor(plugin.getStyleConfiguration().getTertiaryActionBackground());

        backDrawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
        // Color.alpha gives 0 to 255, the range setAlpha takes; for example a color 0x80FFFFFF
        // yields 128, half-opaque icons.
        backDrawable.setAlpha(Color.alpha(themeColor)); // apply the color's alpha to the icon
        forwardDrawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
        forwardDrawable.setAlpha(Color.alpha(themeColor)); // apply the color's alpha to the icon
        refreshDrawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
        refreshDrawable.setAlpha(Color.alpha(themeColor)); // apply the color's alpha to the icon

        // The background color is applied as parsed, alpha included.
        container.setBackgroundColor(backgroundColor);
    }

    public void disableBackButton() {
        backButton.setEnabled(false);
        // Disabling changes both the flag and the image, so the icon shows the state even though
        // clicks are already blocked.
        backButton.setImageDrawable(backDisabledDrawable);
    }

    public void disableForwardButton() {
        forwardButton.setEnabled(false);
        forwardButton.setImageDrawable(forwardDisabledDrawable);
    }

    public void enableBackButton() {
        backButton.setEnabled(true);
        // The tinted enabled drawable from setConfiguration is restored here.
        backButton.setImageDrawable(backDrawable);
    }

    public void enableForwardButton() {
        forwardButton.setEnabled(true);
        forwardButton.setImageDrawable(forwardDrawable);
    }

    public void setWebViewNavigationPressedListener(WebViewNavigationPressed webViewNavigationPressed) {
        // Passing null turns click forwarding off again.
        this.webViewNavigationPressed = webViewNavigationPressed;
    }
}
