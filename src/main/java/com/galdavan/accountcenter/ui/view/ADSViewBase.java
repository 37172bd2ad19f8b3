/*
 * Base for custom views whose content comes from shared configuration. Constructors that receive
 * layout attributes inject the registry and configurator, then build this view's configuration
 * from those attributes through the subclass's getViewConfiguration. Attaching to a window
 * registers the view and applies its configuration at once, and detaching unregisters it.
 * updateView passes the stored configuration through the configurator and hands the resolved
 * values to the subclass's setConfiguration.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator;
import com.galdavan.accountcenter.ui.view.interfaces.ConfigurableView;

import javax.inject.Inject;

public abstract class ADSViewBase extends View implements ConfigurableView {

	@Inject
	protected ConfigurableViewRegistry configurableViewRegistry;
	@Inject
	protected ViewConfigurator viewConfigurator;
	private ViewConfiguration viewConfiguration;

	public ADSViewBase(Context context) {
		super(context);
	}

	public ADSViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(attrs);
	}

	public ADSViewBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(attrs);
	}

	private void initialize(AttributeSet attrs) {
		Injector.inject(this);
		viewConfiguration = getViewConfiguration(attrs);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registering before updateView means the view is both in the registry and showing its
		// resolved configuration by the time attach finishes.
		configurableViewRegistry.registerView(this);
		updateView();
	}

	@Override
	protected void onDetachedFromWindow() {
		// The view leaves the registry before the superclass handles the detach.
		configurableViewRegistry.unregisterView(this);
		super.onDetachedFromWindow();
	}

	@Override
	public void updateView() {
		setConfiguration(viewConfigurator.getConfiguration(viewConfiguration));
	}
}
