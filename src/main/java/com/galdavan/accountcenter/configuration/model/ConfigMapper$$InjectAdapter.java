package com.galdavan.accountcenter.configuration.model;

import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that provides ConfigMapper through its {@code @Inject} constructor.
 */
public final class ConfigMapper$$InjectAdapter extends Binding<ConfigMapper>
		implements
			Provider<ConfigMapper> {
	/**
	 * Stays null until attach runs, and get dereferences it.
	 */
	private Binding<ADSNACPlugin> plugin;

	/** Creates a new binding to constructor arguments. */
	public ConfigMapper$$InjectAdapter() {
		// ConfigMapper is built through its @Inject constructor, so there are no member fields to
		// inject.
		super("com.galdavan.accountcenter.configuration.model.ConfigMapper", "members/com.galdavan.accountcenter.configuration.model.ConfigMapper", false, com.galdavan.accountcenter.configuration.model.ConfigMapper.class);
	}

	/** Used internally to link bindings/providers together at run time as required. */
	public void attach(Linker linker) {
		// attach must run before get, or plugin.get() fails.
		plugin = (Binding<ADSNACPlugin>)linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", com.galdavan.accountcenter.configuration.model.ConfigMapper.class, getClass().getClassLoader());
	}

	/** Returns the binding's provided instance. */
	@Override
	public com.galdavan.accountcenter.configuration.model.ConfigMapper get() {
		// Each call builds a new ConfigMapper with the plugin from the linked binding.
		return new com.galdavan.accountcenter.configuration.model.ConfigMapper(plugin.get());
	}

	/** Adds the bindings this binding depends on to the given sets. */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// plugin is a constructor argument, so it goes in getBindings; injectMembersBindings is
		// left empty.
		getBindings.add(plugin);
	}

}
