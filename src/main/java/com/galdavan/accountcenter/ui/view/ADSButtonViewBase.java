package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator;
import com.galdavan.accountcenter.ui.view.interfaces.ConfigurableView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * This is a base class for library views that should be auto configurable by the library consumer. For ones that are auto configurable,
 * the library consumer will simply set a key name as XML attributes on a view and the styling
 * of that field will be set automatically.
 */
public abstract class ADSButtonViewBase extends Button implements ConfigurableView
{
    /**
     * Built once in the constructor. It stays null in edit mode, as do the injected fields and
     * parentOverrides.
     */
    protected ViewConfiguration viewConfiguration;

    @Inject
    protected ViewConfigurator viewConfigurator;

    @Inject
    protected ConfigurableViewRegistry configurableViewRegistry;
    protected Map<Integer, String> parentOverrides;

    public ADSButtonViewBase(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initialize(attrs);
    }

    public ADSButtonViewBase(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize(attrs);
    }

    /**
     * Performs injection and initializes parentOverrides and viewConfiguration.
     * */
    private void initialize(AttributeSet attrs)
    {
        // Skipped in the layout editor.
        if (!isInEditMode())
        {
            Injector.inject(this);
            parentOverrides = new HashMap<Integer, String>();
            // This runs inside the constructor, before subclass field initializers. An override
            // may only rely on attrs and static constants.
            viewConfiguration = getViewConfiguration(attrs);
        }
    }

    @Override
    public Map<Integer, String> getParentOverrides()
    {
        return parentOverrides;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        if (!isInEditMode())
        {
            // Registration is tied to attachment, so the registry only holds attached views. The
            // current configuration is reapplied on every attach.
            configurableViewRegistry.registerView(this);
            updateView();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDetachedFromWindow()
    {
        if (!isInEditMode())
        {
            // Unregister before the superclass detaches the view.
            configurableViewRegistry.unregisterView(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Configures this view based on it's set {@link ViewConfiguration}.<br/>
     * {@inheritDoc}
     */
    @Override
    public void updateView()
    {
        // Needs the injected configurator. Injection is skipped in edit mode.
        setConfiguration(viewConfigurator.getConfiguration(viewConfiguration));
    }
}
