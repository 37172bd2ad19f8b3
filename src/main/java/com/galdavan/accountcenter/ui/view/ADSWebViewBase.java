/*
 * WebView base for configurable content. Constructors inject the plugin, registry and
 * configurator, create an empty override map, and build the view configuration from the layout
 * attributes through the subclass's getViewConfiguration. Attaching registers the view and applies
 * its configuration immediately, and detaching unregisters it. updateView passes the
 * configurator's result for the stored configuration to the subclass's setConfiguration.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator;
import com.galdavan.accountcenter.ui.view.interfaces.ConfigurableView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public abstract class ADSWebViewBase extends WebView implements ConfigurableView {

    @Inject
    protected ADSNACPlugin plugin;
    @Inject
    protected ConfigurableViewRegistry configurableViewRegistry;
    @Inject
    protected ViewConfigurator viewConfigurator;
    //Exposed through getParentOverrides() so that the parent's mutable parameters can be retrieved at runtime
    protected Map<Integer, String> parentOverrides;
    private ViewConfiguration viewConfiguration;

    public ADSWebViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    public ADSWebViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(attrs);
    }

    private void initialize(AttributeSet attrs) {
        Injector.inject(this);
        // The map is created before getViewConfiguration runs, so subclass code called from there
        // already sees a non-null map.
        parentOverrides = new HashMap<Integer, String>();
        viewConfiguration = getViewConfiguration(attrs);
    }

    @Override
    public Map<Integer, String> getParentOverrides() {
        // Returns the field itself rather than a copy, so changes made by a caller go straight
        // into this view's map.
        return parentOverrides;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration comes before updateView, so the view is in the registry and has its content
        // loaded once attach completes.
        configurableViewRegistry.registerView(this);
        updateView();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The view leaves the registry before WebView's own detach handling runs.
        configurableViewRegistry.unregisterView(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void updateView() {
        setConfiguration(viewConfigurator.getConfiguration(viewConfiguration));
    }
}
