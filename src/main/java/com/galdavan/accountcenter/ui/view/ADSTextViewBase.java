/*
 * Abstract TextView that takes part in remote styling through ConfigurableView. Outside edit mode,
 * the attribute constructors inject dependencies, create the parent override map and store the
 * subclass's ViewConfiguration. On attach the view registers with the shared registry and calls
 * updateView, which resolves the configuration and hands the values to the subclass's
 * setConfiguration. On detach it unregisters. In the layout editor every step is skipped, so the
 * injected fields, the override map and the configuration stay null there.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator;
import com.galdavan.accountcenter.ui.view.interfaces.ConfigurableView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public abstract class ADSTextViewBase extends TextView implements ConfigurableView {
    @Inject protected ViewConfigurator viewConfigurator;
    @Inject protected ConfigurableViewRegistry configurableViewRegistry;

    protected Map<Integer, String> parentOverrides;

    /**
     * Set once in initialize; private, so subclasses work only with the resolved map passed to
     * setConfiguration.
     */
    private ViewConfiguration viewConfiguration;

    /**
     * Skips initialize, so views built this way have no injected fields, override map or
     * configuration.
     */
    public ADSTextViewBase(Context context) {
        super(context);
    }

    public ADSTextViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(attrs);
    }

    public ADSTextViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    private void initialize(AttributeSet attrs) {
        if (!isInEditMode()){
            // Injection first, because subclass getViewConfiguration implementations may use the
            // injected objects.
            Injector.inject(this);
            parentOverrides = new HashMap<>();
            // Runs inside the superclass constructor chain, before subclass field initializers, so
            // implementations must not rely on their own instance fields.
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
        if (!this.isInEditMode()) {
            // Registering before the first update keeps later configuration changes flowing to
            // this view.
            configurableViewRegistry.registerView(this);
            updateView();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!this.isInEditMode()){
            // Stops the registry from pushing updates to a detached view.
            configurableViewRegistry.unregisterView(this);
            super.onDetachedFromWindow();
        }
    }

    @Override
    public void updateView() {
        // Called on each attach and by the registry when the configuration changes.
        setConfiguration(viewConfigurator.getConfiguration(viewConfiguration));
    }
}
