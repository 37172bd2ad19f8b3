package com.galdavan.accountcenter.configuration;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that provides ConfigurationManager and injects its {@code @Inject} members.
 */
public final class ConfigurationManager$$InjectAdapter extends Binding<ConfigurationManager>
		implements
			MembersInjector<ConfigurationManager>,
			Provider<ConfigurationManager> {
	/**
	 * Both bindings stay null until attach runs; get, injectMembers and getDependencies all depend
	 * on them.
	 */
	private Binding<Bus> bus;
	private Binding<ADSNACPlugin> plugin;

	/** Creates a new binding to {@code @Inject} members. */
	public ConfigurationManager$$InjectAdapter() {
		super("com.galdavan.accountcenter.configuration.ConfigurationManager", "members/com.galdavan.accountcenter.configuration.ConfigurationManager", false, com.galdavan.accountcenter.configuration.ConfigurationManager.class);
	}

	/** Used internally to link bindings/providers together at run time as required. */
	public void attach(Linker linker) {
		// attach must run before get or injectMembers, since both dereference these bindings.
		bus = (Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", com.galdavan.accountcenter.configuration.ConfigurationManager.class, getClass().getClassLoader());
		plugin = (Binding<ADSNACPlugin>)linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", com.galdavan.accountcenter.configuration.ConfigurationManager.class, getClass().getClassLoader());
	}

	/** Returns the binding's provided instance. */
	@Override
	public com.galdavan.accountcenter.configuration.ConfigurationManager get() {
		// The constructor already injects itself through Injector and registers on the bus;
		// injectMembers then assigns bus and plugin again from these bindings.
		com.galdavan.accountcenter.configuration.ConfigurationManager result = new com.galdavan.accountcenter.configuration.ConfigurationManager();
		injectMembers(result);
		return result;
	}

	/** Adds the bindings this binding depends on to the given sets. */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// The constructor takes no arguments, so both dependencies are member-injection
		// dependencies and getBindings gets nothing.
		injectMembersBindings.add(bus);
		injectMembersBindings.add(plugin);
	}

	/** Injects any {@code @Inject} annotated fields in the given instance. */
	@Override
	public void injectMembers(com.galdavan.accountcenter.configuration.ConfigurationManager object) {
		object.bus = bus.get();
		object.plugin = plugin.get();
	}

}
