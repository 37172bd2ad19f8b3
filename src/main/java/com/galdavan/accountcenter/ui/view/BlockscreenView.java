/*
 * Shows a blocking message with a cancel link. Both texts come from the plugin's content
 * configuration, and their colours come from its style configuration. Every constructor funnels
 * into initializeView, which injects the plugin, sign-in manager and bus before inflating the
 * layout, because the configure steps read the plugin. Pressing cancel posts a
 * CancelDownstreamProcessingRequest on the bus, signs the user out and then asks the plugin's
 * fragment controller to unblock the screen.
 */
package com.galdavan.accountcenter.ui.view;

import com.squareup.otto.Bus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.CancelDownstreamProcessingRequest;
import com.galdavan.accountcenter.ui.SignInManager;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

public class BlockscreenView extends RelativeLayout {
    @Inject protected ADSNACPlugin plugin;
    @Inject protected SignInManager signInManager;
    @Inject protected Bus bus;

    private TextView linkText;
    private TextView cancelButton;

    public BlockscreenView(Context context) {
        super(context);
        initializeView(context);
    }

    public BlockscreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public BlockscreenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeView(context);
    }

    /**
     * Both texts are set exactly as the content configuration returns them, with no fallback when
     * a value is missing.
     */
    private void configureFromContent() {
        String spinnerMessage = plugin.getContentConfiguration().getSpinnerMessage();
        linkText.setText(spinnerMessage);
        String cancelButtonText = plugin.getContentConfiguration().getCancelButton();
        cancelButton.setText(cancelButtonText);
    }

    /**
     * Each colour is applied only when the style configuration supplies a string; a null leaves
     * the colour set by the inflated layout.
     */
    private void configureFromStyle() {
        String primaryTextColor = plugin.getStyleConfiguration().getPrimaryTextColor();
        if (primaryTextColor != null) {
            linkText.setTextColor(Utility.parseColor(primaryTextColor));
        }

        String primaryTextLinkColor = plugin.getStyleConfiguration().getPrimaryTextLinkColor();
        if (primaryTextLinkColor != null) {
            cancelButton.setTextColor(Utility.parseColor(primaryTextLinkColor));
        }
    }

    private void configureListeners() {
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Otto delivers posts synchronously on the posting thread by default, so
                // subscribers handle the cancel request before signOut and unblockScreen run.
                bus.post(new CancelDownstreamProcessingRequest());
                signInManager.signOut();
                plugin.getFragmentController().unblockScreen();
            }
        });
    }

    /**
     * Injection must come before the configure calls, which dereference plugin. The findViewById
     * lookups only succeed after inflate has attached the layout to this view.
     */
    private void initializeView(Context context) {
        Injector.inject(this);
        // Inflate
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ads_fragment_blockscreen_content, this);

        linkText = (TextView) findViewById(R.id.adsnac_blockscreen_text);
        cancelButton = (TextView) findViewById(R.id.adsnac_blockscreen_cancel);

        configureFromContent();
        configureFromStyle();
        configureListeners();
    }

    /**
     * GONE rather than INVISIBLE, so the hidden message and link take no layout space.
     */
    public void toggleLinkContent(boolean showLink) {
        cancelButton.setVisibility( showLink ? View.VISIBLE : View.GONE);
        linkText.setVisibility( showLink ? View.VISIBLE : View.GONE );
    }
}
