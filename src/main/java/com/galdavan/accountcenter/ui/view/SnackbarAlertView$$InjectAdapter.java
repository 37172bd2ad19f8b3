/*
 * Gives SnackbarAlertView its plugin and analytics fields through Dagger members injection. attach
 * asks the Linker for one binding per field type, getDependencies reports both as injection
 * dependencies, and injectMembers copies each binding's current value into the view. attach must
 * run before injectMembers, because the two binding fields stay null until then.
 */
package com.galdavan.accountcenter.ui.view;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.analytics.IAnalytics;

import java.util.Set;

public final class SnackbarAlertView$$InjectAdapter extends Binding<SnackbarAlertView> implements MembersInjector<SnackbarAlertView> {
    private Binding<ADSNACPlugin> plugin;
    private Binding<IAnalytics> mAnalytics;

    public SnackbarAlertView$$InjectAdapter() {
        // The provide key is null and the key starts with members/, so this binding only fills the
        // fields of an existing view and never constructs one; false marks it as not a singleton.
        super(null, "members/com.galdavan.accountcenter.ui.view.SnackbarAlertView", false, SnackbarAlertView.class);
    }

    @Override
    public void attach(Linker linker) {
        plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", SnackbarAlertView.class, getClass().getClassLoader());
        mAnalytics = (Binding<IAnalytics>) linker.requestBinding(
        		"com.galdavan.accountcenter.analytics.IAnalytics", SnackbarAlertView.class,
        		getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
        injectBindings.add(plugin);
        injectBindings.add(mAnalytics);
    }

    @Override
    public void injectMembers(SnackbarAlertView object) {
        object.plugin = plugin.get();
        object.mAnalytics = mAnalytics.get();
    }
}
