/*
 * Lets the injection graph build and fill PaymentsServiceManager objects. attach resolves the
 * plugin and bus bindings, get constructs an instance and passes it to injectMembers, and
 * getDependencies reports both bindings. attach must run before get or injectMembers, since both
 * binding fields start out null.
 */
package com.galdavan.accountcenter.utility;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates PaymentsServiceManager instances and injects
 * their members.
 */
public final class PaymentsServiceManager$$InjectAdapter extends Binding<PaymentsServiceManager> implements
		MembersInjector<PaymentsServiceManager>, Provider<PaymentsServiceManager> {
	private Binding<ADSNACPlugin> plugin;
	private Binding<Bus> bus;

	public PaymentsServiceManager$$InjectAdapter() {
		// false means the binding is not a singleton, so each get call yields a fresh manager.
		super("com.galdavan.accountcenter.utility.PaymentsServiceManager",
				"members/com.galdavan.accountcenter.utility.PaymentsServiceManager", false,
				PaymentsServiceManager.class);
	}

	@Override
	public void attach(final Linker linker) {
		plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin",
				PaymentsServiceManager.class, getClass().getClassLoader());
		bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", PaymentsServiceManager.class,
				getClass().getClassLoader());
	}

	@Override
	public PaymentsServiceManager get() {
		final PaymentsServiceManager result = new PaymentsServiceManager();
		injectMembers(result);
		return result;
	}

	@Override
	public void getDependencies(final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(plugin);
		injectMembersBindings.add(bus);
	}

	@Override
	public void injectMembers(final PaymentsServiceManager object) {
		// Both fields are read from their bindings, so attach must have set those bindings first.
		object.plugin = plugin.get();
		object.bus = bus.get();
	}
}
