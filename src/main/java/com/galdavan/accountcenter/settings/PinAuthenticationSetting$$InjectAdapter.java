package com.galdavan.accountcenter.settings;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationManager;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation that injects the members of
 * {@link PinAuthenticationSetting} in addition to any
 * supertype members.
 */
public final class PinAuthenticationSetting$$InjectAdapter extends Binding<PinAuthenticationSetting> implements MembersInjector<PinAuthenticationSetting>, Provider<PinAuthenticationSetting> {
	/**
	 * Each binding stays null until the linker calls attach, so get and injectMembers may only run
	 * after attach.
	 */
	private Binding<PinAuthenticationManager> pinAuthenticationManager;
	private Binding<ADSNACPlugin> plugin;
	private Binding<Bus> bus;
	private Binding<IAnalytics> mAnalytics;
	
	public PinAuthenticationSetting$$InjectAdapter() {
		// The first key provides instances and the second injects members. False marks the binding
		// as not a singleton, so every get builds a new instance.
		super("com.galdavan.accountcenter.settings.PinAuthenticationSetting", "members/com.galdavan.accountcenter.settings.PinAuthenticationSetting", false, PinAuthenticationSetting.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
        // Keys are fully qualified type names and must match the keys the modules bind; renaming a
        // class or package breaks the lookup. PinAuthenticationSetting is passed as the requester,
        // so failures name it.
        pinAuthenticationManager = (Binding<PinAuthenticationManager>) linker.requestBinding("com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationManager", PinAuthenticationSetting.class, getClass().getClassLoader());
        plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", PinAuthenticationSetting.class, getClass().getClassLoader());
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", PinAuthenticationSetting.class, getClass().getClassLoader());
        mAnalytics = (Binding<IAnalytics>) linker.requestBinding("com.galdavan.accountcenter.analytics.IAnalytics", PinAuthenticationSetting.class, getClass().getClassLoader());
	}

	/**
	 * Returns the fully provisioned instance satisfying this binding.
	 */
	@Override
	public PinAuthenticationSetting get() {
		// The constructor already calls Injector.inject, and injectMembers then assigns the same
		// four fields from these bindings.
		PinAuthenticationSetting result = new PinAuthenticationSetting();
		injectMembers(result);
		return result;
	}

	/**
	 * Injects any member fields on the given instance.
	 */
	@Override
	public void injectMembers(PinAuthenticationSetting object) {
		object.pinAuthenticationManager = pinAuthenticationManager.get();
		object.plugin = plugin.get();
		object.bus = bus.get();
		object.mAnalytics = mAnalytics.get();
	}

	/**
	 * Returns the direct dependencies of this object.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// All four are field dependencies, so they go into the members set. getBindings stays
		// empty because the constructor takes no arguments.
		injectMembersBindings.add(pinAuthenticationManager);
		injectMembersBindings.add(plugin);
		injectMembersBindings.add(bus);
		injectMembersBindings.add(mAnalytics);
	}
}
