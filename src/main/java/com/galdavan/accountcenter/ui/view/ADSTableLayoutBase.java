/*
 * Abstract TableLayout that takes part in remote styling through ConfigurableView. The attribute
 * constructor injects dependencies, creates the parent override map and stores the subclass's
 * ViewConfiguration. On attach the layout registers with the shared registry and calls updateView;
 * on detach it unregisters. This base has no edit-mode checks, so injection, registration and
 * updates all run in the layout editor too.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableLayout;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator;
import com.galdavan.accountcenter.ui.view.interfaces.ConfigurableView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public abstract class ADSTableLayoutBase extends TableLayout implements ConfigurableView {

    @Inject protected ViewConfigurator viewConfigurator;
    @Inject protected ConfigurableViewRegistry configurableViewRegistry;

    protected Map<Integer, String> parentOverrides;

    private ViewConfiguration viewConfiguration;


    //region Constructor
    public ADSTableLayoutBase(Context context) {
        // Skips initialize, so the injected fields, parentOverrides and viewConfiguration stay
        // null for tables built in code.
        super(context);
    }

    public ADSTableLayoutBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    /**
     * getViewConfiguration runs here, inside the constructor chain, before subclass field
     * initializers, so subclasses must not depend on their own fields in it.
     */
    private void initialize(AttributeSet attrs) {
        Injector.inject(this);
        parentOverrides = new HashMap<>();
        this.viewConfiguration = getViewConfiguration(attrs);
    }
    //endregion

    //region Configurable Methods
    @Override
    public Map<Integer, String> getParentOverrides() {
        return parentOverrides;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers before the first update so configuration changes published from now on reach
        // this table.
        configurableViewRegistry.registerView(this);
        updateView();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before the superclass detach so the registry stops updating a detached view.
        configurableViewRegistry.unregisterView(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void updateView() {
        setConfiguration(viewConfigurator.getConfiguration(viewConfiguration));
    }
    //endregion
}
