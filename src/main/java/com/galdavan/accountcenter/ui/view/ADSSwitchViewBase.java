/*
 * Abstract SwitchCompat that takes part in remote styling through ConfigurableView. The
 * attribute-taking constructors inject dependencies, create the parent override map and store the
 * subclass's ViewConfiguration. On attach the view registers with the shared registry and calls
 * updateView, which resolves the configuration and passes the values to the subclass's
 * setConfiguration. On detach it unregisters. Unlike the other bases here, construction has no
 * edit-mode guard, so injection also runs in the layout editor.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator;
import com.galdavan.accountcenter.ui.view.interfaces.ConfigurableView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public abstract class ADSSwitchViewBase extends SwitchCompat implements ConfigurableView {

    @Inject protected ViewConfigurator viewConfigurator;
    @Inject protected ConfigurableViewRegistry configurableViewRegistry;

    protected Map<Integer, String> parentOverrides;

    /**
     * Private, so subclasses only reach it through updateView; set once per instance.
     */
    private ViewConfiguration viewConfiguration;

    /**
     * This constructor skips initializeView, so viewConfigurator, configurableViewRegistry,
     * parentOverrides and viewConfiguration all stay null for views built this way.
     */
    public ADSSwitchViewBase(Context context) {
        super(context);
    }

    public ADSSwitchViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(attrs);
    }

    public ADSSwitchViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(attrs);
    }

    private void initializeView(AttributeSet attrs) {
        // Injection must come first: getViewConfiguration is overridable, and anything after this
        // line may rely on the injected fields.
        Injector.inject(this);
        parentOverrides = new HashMap<>();
        this.viewConfiguration = getViewConfiguration(attrs);
    }

    @Override
    public Map<Integer, String> getParentOverrides() {
        return parentOverrides;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!this.isInEditMode()) {
            // Registration precedes the first update so that later configuration changes also
            // reach the view through the registry.
            configurableViewRegistry.registerView(this);
            updateView();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!this.isInEditMode()){
            // Removes the view from the registry so it no longer receives configuration updates
            // while detached.
            configurableViewRegistry.unregisterView(this);
            super.onDetachedFromWindow();
        }
    }

    @Override
    public void updateView() {
        // Resolves the stored keys to current values and passes them to the subclass; called on
        // each attach and by the registry.
        setConfiguration(viewConfigurator.getConfiguration(viewConfiguration));
    }

}
