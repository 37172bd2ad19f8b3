/*
 * Builds a style configuration from the view's XML attributes at construction, registers the view
 * with the injected registry while it is attached, and on each attach or updateView call applies
 * the configuration the configurator resolves for it. In the layout editor none of this runs, and
 * the injected fields, viewConfiguration and parentOverrides stay null.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator;
import com.galdavan.accountcenter.ui.view.interfaces.ConfigurableView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Base for linear layouts styled through the injected configurator (same contract as
 * ADSRelativeLayoutBase). Subclasses supply the style keys and how to apply them.
 */
public abstract class ADSLinearLayoutBase extends LinearLayout implements ConfigurableView {
    @Inject protected ViewConfigurator viewConfigurator;
    @Inject protected ConfigurableViewRegistry configurableViewRegistry;

    /**
     * Built once in initialize; updateView resolves it again on every call.
     */
    protected ViewConfiguration viewConfiguration;

    /**
     * Each instance gets its own empty map outside the layout editor.
     */
    protected Map<Integer, String> parentOverrides;

    public ADSLinearLayoutBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(attrs);
    }


    public ADSLinearLayoutBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    private void initialize(AttributeSet attrs) {
        if (!isInEditMode()){
            Injector.inject(this);
            parentOverrides = new HashMap<>();
            // This runs inside the constructor, so a subclass's getViewConfiguration must not rely
            // on that subclass's own field initializers, which have not run yet.
            this.viewConfiguration = getViewConfiguration(attrs);
        }
    }

    @Override
    public Map<Integer, String> getParentOverrides() {
        return parentOverrides;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Same edit-mode check as initialize, since the registry was never injected there.
        if (!isInEditMode()) {
            configurableViewRegistry.registerView(this);
            updateView();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before the superclass detaches, mirroring the order used when attaching.
        if (!isInEditMode()){
            configurableViewRegistry.unregisterView(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void updateView() {
        setConfiguration(viewConfigurator.getConfiguration(viewConfiguration));
    }

    /**
     * A style value that may be absent: null becomes "", so it can be prefixed to a label.
     */
    protected String validateIsNullOrEmpty(String value) {
        return value == null || value.isEmpty() ? "" : value;
    }
}
