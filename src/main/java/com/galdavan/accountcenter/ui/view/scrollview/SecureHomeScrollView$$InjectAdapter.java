/*
 * Dagger member-injection binding for SecureHomeScrollView: attach asks the linker for the
 * ADSNACPlugin binding, getDependencies reports that binding as a member-injection dependency, and
 * injectMembers copies its current value into the view's plugin field. attach must run before
 * injectMembers, because plugin stays null until the linker has resolved it.
 */
package com.galdavan.accountcenter.ui.view.scrollview;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

public final class SecureHomeScrollView$$InjectAdapter extends Binding<SecureHomeScrollView>
		implements MembersInjector<SecureHomeScrollView> {

	private Binding<ADSNACPlugin> plugin;

	public SecureHomeScrollView$$InjectAdapter() {
		super(null, "members/com.galdavan.accountcenter.ui.view.scrollview.SecureHomeScrollView", false, SecureHomeScrollView.class);
	}

	@Override
	public void attach (Linker linker){
		plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", SecureHomeScrollView.class,
				getClass().getClassLoader());
	}

	@Override
	public void getDependencies (Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings){
		injectMembersBindings.add(plugin);
	}

	@Override
	public void injectMembers (SecureHomeScrollView object){
		object.plugin = plugin.get();
	}
}
