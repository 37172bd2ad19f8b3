/*
 * Base image view that injects its dependencies, creates an empty parent-override map and builds
 * its ViewConfiguration at construction. It registers with the configurable-view registry and
 * applies its configuration on attach, then unregisters on detach. It has no layout-editor guard,
 * so injection runs in every context.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator;
import com.galdavan.accountcenter.ui.view.interfaces.ConfigurableView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public abstract class ADSImageViewBase extends ImageView implements ConfigurableView {

    @Inject
    protected ConfigurableViewRegistry configurableViewRegistry;

    @Inject
    protected ViewConfigurator viewConfigurator;

    /**
     * Protected so subclasses can read overrides inside setConfiguration; it starts empty.
     */
    protected Map<Integer, String> parentOverrides;

    private ViewConfiguration viewConfiguration;


    public ADSImageViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(attrs);
    }

    public ADSImageViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(attrs);
    }

    private void initializeView(AttributeSet attrs) {
        Injector.inject(this);
        this.parentOverrides = new HashMap<>();
        // Calls the subclass's getViewConfiguration from the constructor, before that subclass's
        // own fields are initialized.
        this.viewConfiguration = getViewConfiguration(attrs);
    }

    @Override
    public Map<Integer, String> getParentOverrides() {
        return parentOverrides;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        configurableViewRegistry.registerView(this);
        updateView();
    }

    @Override
    protected void onDetachedFromWindow() {
        configurableViewRegistry.unregisterView(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void updateView() {
        // Reapplies the configurator's resolved map on every attach.
        setConfiguration(viewConfigurator.getConfiguration(viewConfiguration));
    }
}
