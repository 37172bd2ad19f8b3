package com.galdavan.accountcenter.settings;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import android.support.v7.preference.Preference;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation that injects the members of
 * {@link SettingsManager} in addition to any
 * supertype members.
 */
public final class SettingsManager$$InjectAdapter extends Binding<SettingsManager> implements MembersInjector<SettingsManager>, Provider<SettingsManager> {
	/**
	 * Each binding stays null until the linker calls attach.
	 */
	private Binding<List<Preference>> userSettingPreferences;
	private Binding<ADSNACPlugin> plugin;
	private Binding<ConfigMapper> configMapper;
	
	public SettingsManager$$InjectAdapter() {
		// False marks the binding as not a singleton, so every get builds a new SettingsManager.
		super("com.galdavan.accountcenter.settings.SettingsManager", "members/com.galdavan.accountcenter.settings.SettingsManager", false, SettingsManager.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
        // A generic type's key is its full parameterized name, so a module must provide exactly
        // List<Preference>; a binding under any other key will not match.
        userSettingPreferences = (Binding<List<Preference>>) linker.requestBinding("java.util.List<android.support.v7.preference.Preference>", SettingsManager.class, getClass().getClassLoader());
        plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", SettingsManager.class, getClass().getClassLoader());
        configMapper = (Binding<ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", SettingsManager.class, getClass().getClassLoader());
	}

	/**
	 * Returns the fully provisioned instance satisfying this binding.
	 */
	@Override
	public SettingsManager get() {
		// The constructor already calls Injector.inject, and injectMembers then assigns the same
		// fields from these bindings.
		SettingsManager result = new SettingsManager();
		injectMembers(result);
		return result;
	}

	/**
	 * Injects any member fields on the given instance.
	 */
	@Override
	public void injectMembers(SettingsManager object) {
		object.userSettingPreferences = userSettingPreferences.get();
		object.plugin = plugin.get();
		object.configMapper = configMapper.get();
	}

	/**
	 * Returns the direct dependencies of this object.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// All three are field dependencies, so getBindings stays empty because the constructor
		// takes no arguments.
		injectMembersBindings.add(userSettingPreferences);
		injectMembersBindings.add(plugin);
		injectMembersBindings.add(configMapper);
	}
}
