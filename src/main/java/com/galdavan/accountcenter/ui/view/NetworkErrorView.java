/*
 * Builds a full-screen overlay for a failed request and keeps the request and its error handler
 * from construction onwards. show attaches the overlay to the given root view once and raises it
 * above its siblings. Retry detaches the overlay without calling the handler and reposts the same
 * request object on the Otto bus, while cancel detaches it and then runs the handler. Detaching
 * also clears the plugin's fragment controller reference if that reference still points at this
 * view.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.network.callback.ServiceErrorHandler;
import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Covers the plug-in when a request got no answer from the network. Retry posts the request
 * again; cancel (or the back key) hands the error to its handler as a normal failure.
 */
public class NetworkErrorView extends RelativeLayout {

    @Inject protected ADSNACPlugin plugin;
    @Inject protected Bus bus;

    /**
     * The root view, request and handler are fixed per overlay, so each failed request needs its
     * own instance.
     */
    private final ViewGroup rootView;
    private final NetworkRequest originatingRequest;
    private final ServiceErrorHandler serviceErrorHandler;

    public NetworkErrorView(Context context, AttributeSet attrs, ViewGroup rootView,
                            NetworkRequest originatingRequest, ServiceErrorHandler serviceErrorHandler) {
        super(context, attrs);
        // Injected before setConfiguredText runs, because setConfiguredText reads the plugin.
        Injector.inject(this);
        this.rootView = rootView;
        this.originatingRequest = originatingRequest;
        this.serviceErrorHandler = serviceErrorHandler;

        LayoutInflater.from(context).inflate(R.layout.ads_view_network_error, this);
        // A clickable overlay consumes taps, so the views beneath it cannot be touched while it is
        // shown.
        setClickable(true);

        TextView title = (TextView) findViewById(R.id.adsnac_networkerror_tv_title);
        Button retry = (Button) findViewById(R.id.adsnac_networkerror_bt_retry);
        Button cancel = (Button) findViewById(R.id.adsnac_networkerror_bt_cancel);
        setConfiguredText(title, "errorAlertTitle");
        setConfiguredText(retry, "errorAlertRetryAction");
        setConfiguredText(cancel, "errorAlertCancelAction");

        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detaches without calling the error handler, because the request gets another try
                // instead of failing.
                remove();
                // The original request object itself is posted again, not a copy.
                bus.post(NetworkErrorView.this.originatingRequest);
            }
        });
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    /**
     * Keeps the layout's text when the content configuration has none for the key.
     */
    private void setConfiguredText(TextView view, String contentKey) {
        // A null plugin skips the lookup, and an empty configured string is treated the same as a
        // missing one.
        String text = plugin == null ? null : plugin.getContentConfigurationMap().get(contentKey);
        if (text != null && !text.isEmpty()) {
            view.setText(text);
        }
    }

    public void show() {
        // Does nothing without a root view or when already attached. This matters because addView
        // on a view that has a parent throws IllegalStateException.
        if (rootView != null && getParent() == null) {
            rootView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Raises the overlay above children that were added to the root earlier.
            bringToFront();
        }
    }

    public void hide() {
        // The overlay is removed before the handler runs. A null handler means cancel only removes
        // the overlay.
        remove();
        if (serviceErrorHandler != null) {
            serviceErrorHandler.handle();
        }
    }

    private void remove() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // The identity check clears the controller's reference only while it still points at this
        // overlay, so a newer overlay that is registered there is kept.
        if (plugin != null && plugin.getFragmentController().getNetworkErrorView() == this) {
            plugin.getFragmentController().setNetworkErrorView(null);
        }
    }
}
