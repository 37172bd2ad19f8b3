/*
 * Connects FooterView to Dagger's member injection. attach asks the linker for the bindings keyed
 * by the plugin and analytics class names, getDependencies reports both as member dependencies,
 * and injectMembers copies their current values into the view's fields. attach has to run before
 * injectMembers, or the two bindings are still null.
 */
package com.galdavan.accountcenter.ui.view;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.analytics.IAnalytics;

import java.util.Set;

/**
 * The Class FooterView$$InjectAdapter.
 */
public final class FooterView$$InjectAdapter extends Binding<FooterView> implements MembersInjector<FooterView> {
    
    /** The plugin. */
    private Binding<ADSNACPlugin> plugin;
    
    /** The m analytics. */
    private Binding<IAnalytics> mAnalytics;

    /**
     * Instantiates a new inject adapter.
     */
    public FooterView$$InjectAdapter() {
        // Passes no provider key, only a members key, so this binding fills fields but never
        // constructs a FooterView; false marks it as not a singleton.
        super(null, "members/com.galdavan.accountcenter.ui.view.FooterView", false, FooterView.class);
    }

    /* (non-Javadoc)
     * @see dagger.internal.Binding#attach(dagger.internal.Linker)
     */
    @Override
    public void attach(Linker linker) {
        plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", FooterView.class, getClass().getClassLoader());
        mAnalytics = (Binding<IAnalytics>) linker.requestBinding("com.galdavan.accountcenter.analytics.IAnalytics", FooterView.class, getClass().getClassLoader());

    }

    /* (non-Javadoc)
     * @see dagger.internal.Binding#getDependencies(java.util.Set, java.util.Set)
     */
    @Override
    public void getDependencies(Set<Binding<?>> injectedBindings, Set<Binding<?>> memberBindings) {
        // Both are member bindings because they fill fields, not constructor arguments.
        memberBindings.add(plugin);
        memberBindings.add(mAnalytics);
    }

    /* (non-Javadoc)
     * @see dagger.MembersInjector#injectMembers(java.lang.Object)
     */
    @Override
    public void injectMembers(FooterView object) {
        object.plugin = plugin.get();
        object.mAnalytics = mAnalytics.get();
    }

}
