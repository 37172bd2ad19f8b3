/*
 * Lets the injection graph build SmallDeviceAnimationUtility objects, whose one injected field is
 * the plugin. attach resolves its binding, get constructs an instance and hands it to
 * injectMembers, and getDependencies reports that binding.
 */
package com.galdavan.accountcenter.utility;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates SmallDeviceAnimationUtility instances and
 * injects their members.
 * 
 */
public final class SmallDeviceAnimationUtility$$InjectAdapter extends Binding<SmallDeviceAnimationUtility> implements
		MembersInjector<SmallDeviceAnimationUtility>, Provider<SmallDeviceAnimationUtility> {
	private Binding<ADSNACPlugin> plugin;

	public SmallDeviceAnimationUtility$$InjectAdapter() {
		super("com.galdavan.accountcenter.utility.SmallDeviceAnimationUtility",
				"members/com.galdavan.accountcenter.utility.SmallDeviceAnimationUtility", false,
				SmallDeviceAnimationUtility.class);
	}

	@Override
	public void attach(final Linker linker) {
		// The key is the plugin's fully qualified class name, and
		// SmallDeviceAnimationUtility.class names the type that needs it.
		plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin",
				SmallDeviceAnimationUtility.class, getClass().getClassLoader());
	}

	@Override
	public SmallDeviceAnimationUtility get() {
		final SmallDeviceAnimationUtility result = new SmallDeviceAnimationUtility();
		injectMembers(result);
		return result;
	}

	@Override
	public void getDependencies(final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
		// The plugin goes into the members set only, since the constructor has no injected
		// parameters.
		injectMembersBindings.add(plugin);
	}

	@Override
	public void injectMembers(final SmallDeviceAnimationUtility object) {
		object.plugin = plugin.get();
	}
}
