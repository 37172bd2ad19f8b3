package com.galdavan.accountcenter.utility;

import com.squareup.otto.Bus;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;

import javax.inject.Inject;

/**
 * Payment service manager that registers itself with the application level
 * event bus.
 */
public class PaymentsServiceManager {

	/*
	 * Injection setup *
	 */
	protected @Inject
	ADSNACPlugin plugin;

	protected @Inject
	Bus bus;

	public PaymentsServiceManager() {
		// Fields are injected before register, which needs a non-null bus.
		Injector.inject(this);
		bus.register(this);
	}

}
