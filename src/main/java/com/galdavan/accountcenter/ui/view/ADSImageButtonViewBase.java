/*
 * Base image button that registers with the configurable-view registry while attached and applies
 * configuration from the configurator. Construction injects dependencies, creates an empty
 * parent-override map and builds the subclass's ViewConfiguration. Attach registers the view and
 * then calls updateView, and detach unregisters it. In the layout editor none of this runs, so the
 * injected fields and the configuration stay null there.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator;
import com.galdavan.accountcenter.ui.view.interfaces.ConfigurableView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public abstract class ADSImageButtonViewBase extends ImageButton implements ConfigurableView {

    @Inject
    protected ConfigurableViewRegistry configurableViewRegistry;

    @Inject
    protected ViewConfigurator viewConfigurator;

    protected ViewConfiguration viewConfiguration;

    protected Map<Integer, String> parentOverrides;

    public ADSImageButtonViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    public ADSImageButtonViewBase(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        initialize(attrs);
    }

    private void initialize(AttributeSet attrs) {
        if (!isInEditMode()) {
            Injector.inject(this);
            this.parentOverrides = new HashMap<>();
            // Runs the subclass's getViewConfiguration from the constructor, before that
            // subclass's own fields are initialized.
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
        // The edit-mode check keeps the preview from touching the registry, which is never
        // injected there.
        if (!isInEditMode()) {
            configurableViewRegistry.registerView(this);
            updateView();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!isInEditMode()) {
            configurableViewRegistry.unregisterView(this);
        }
        super.onDetachedFromWindow();
    }

    public void updateView() {
        // Hands the configurator's resolved map to the subclass's setConfiguration; it runs again
        // on every attach.
        setConfiguration(viewConfigurator.getConfiguration(viewConfiguration));
    }
}
