/*
 * Base horizontal scroll view that joins the configurable-view registry. Construction injects
 * dependencies and builds the view configuration; attach registers the view and applies the
 * configuration, and detach unregisters it. Unlike the other bases, it has no layout-editor guard
 * and provides no parent-override map.
 */
package com.galdavan.accountcenter.ui.view;

import com.squareup.otto.Bus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator;
import com.galdavan.accountcenter.ui.view.interfaces.ConfigurableView;

import java.util.Map;

import javax.inject.Inject;

public abstract class ADSHorizontalScrollViewBase extends HorizontalScrollView implements ConfigurableView{

    @Inject
    protected ConfigurableViewRegistry configurableViewRegistry;

    @Inject
    protected ViewConfigurator viewConfigurator;

    @Inject
    protected Bus bus;

    private ViewConfiguration viewConfiguration;


    /**
     * This constructor skips initialize, so no injection happens and viewConfiguration stays null
     * along this path.
     */
    public ADSHorizontalScrollViewBase(Context context) {
        super(context);
    }

    public ADSHorizontalScrollViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    public ADSHorizontalScrollViewBase(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        initialize(attrs);
    }

    private void initialize(AttributeSet attrs) {
        Injector.inject(this);
        // getViewConfiguration is the subclass's override and runs before that subclass's fields
        // are initialized.
        this.viewConfiguration = getViewConfiguration(attrs);
    }

    @Override
    public Map<Integer, String> getParentOverrides() {
        // Callers receive null rather than an empty map.
        return null;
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
    public void updateView(){
        // Passes the configurator's resolved map to the subclass's setConfiguration; each attach
        // reruns it.
        setConfiguration(viewConfigurator.getConfiguration(this.viewConfiguration));
    }
}
