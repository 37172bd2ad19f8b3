/*
 * Lets the injection graph build and fill PaymentsDataCache objects. attach looks up one binding
 * for each of the four injected fields. get creates an instance with the no-argument constructor
 * and then sets those fields through injectMembers. getDependencies reports the same four
 * bindings. attach has to run first, because until then the binding fields are null and get or
 * injectMembers would fail.
 */
package com.galdavan.accountcenter.utility;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates PaymentsDataCache instances and injects their
 * members.
 */
public final class PaymentsDataCache$$InjectAdapter extends Binding<PaymentsDataCache> implements
		MembersInjector<PaymentsDataCache>, Provider<PaymentsDataCache> {
	private Binding<ADSNACPlugin> plugin;
	private Binding<Bus> bus;
	private Binding<Mediation> mediation;
	private Binding<RequestFactory> requestFactory;

	public PaymentsDataCache$$InjectAdapter() {
		// The first key provides instances and the second, with the members/ prefix, injects
		// fields; false marks the binding as not a singleton, so every get call makes a new
		// object.
		super("com.galdavan.accountcenter.utility.PaymentsDataCache",
				"members/com.galdavan.accountcenter.utility.PaymentsDataCache", false, PaymentsDataCache.class);
	}

	@Override
	public void attach(final Linker linker) {
		plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin",
				PaymentsDataCache.class, getClass().getClassLoader());
		bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", PaymentsDataCache.class,
				getClass().getClassLoader());
		mediation = (Binding<Mediation>) linker.requestBinding(
				"com.galdavan.accountcenter.network.model.request.mediation.Mediation",
				PaymentsDataCache.class, getClass().getClassLoader());
		requestFactory = (Binding<RequestFactory>) linker.requestBinding(
				"com.galdavan.accountcenter.network.model.RequestFactory",
				PaymentsDataCache.class, getClass().getClassLoader());
	}

	@Override
	public PaymentsDataCache get() {
		final PaymentsDataCache result = new PaymentsDataCache();
		injectMembers(result);
		return result;
	}

	@Override
	public void getDependencies(final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
		// All four go into the members set and none into the get set, because the constructor
		// takes no injected arguments.
		injectMembersBindings.add(plugin);
		injectMembersBindings.add(bus);
		injectMembersBindings.add(mediation);
		injectMembersBindings.add(requestFactory);
	}

	@Override
	public void injectMembers(final PaymentsDataCache object) {
		object.plugin = plugin.get();
		object.bus = bus.get();
		object.mediation = mediation.get();
		object.requestFactory = requestFactory.get();
	}
}
