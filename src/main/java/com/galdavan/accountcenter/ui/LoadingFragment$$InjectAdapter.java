/*
 * Dagger binding for LoadingFragment that fills its own ConfigurationService field and then hands
 * the fragment to the members binding of its superclass ADSNACFragment. attach must run before get
 * or injectMembers, because both read the bindings it looks up. Each get creates a new fragment
 * through the no-argument constructor and injects it.
 */
package com.galdavan.accountcenter.ui;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.network.services.ConfigurationService;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code LoadingFragment}
 * Used internally by dagger to inject members on {@code LoadingFragment}.
 */
public final class LoadingFragment$$InjectAdapter extends Binding<LoadingFragment> implements MembersInjector<LoadingFragment>, Provider<LoadingFragment> {
    private Binding<ConfigurationService> configurationService;
    private Binding<ADSNACFragment> supertype;

    public LoadingFragment$$InjectAdapter() {
        super("com.galdavan.accountcenter.ui.LoadingFragment", "members/com.galdavan.accountcenter.ui.LoadingFragment", false, LoadingFragment.class);
    }

    @Override // dagger.internal.Binding
    public void attach(Linker linker) {
        this.configurationService = (Binding<ConfigurationService>) linker.requestBinding("com.galdavan.accountcenter.network.services.ConfigurationService", LoadingFragment.class, getClass().getClassLoader());
        // The "members/" key requests the superclass's members injector rather than a provider, so
        // ADSNACFragment's own fields can be filled on this instance.
        this.supertype = (Binding<ADSNACFragment>) linker.requestBinding("members/com.galdavan.accountcenter.ui.ADSNACFragment", LoadingFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override // dagger.internal.Binding, javax.inject.Provider
    public LoadingFragment get() {
        LoadingFragment result = new LoadingFragment();
        injectMembers(result);
        return result;
    }

    @Override // dagger.internal.Binding
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(this.configurationService);
        // The supertype binding is reported as a dependency so the graph links it before
        // injection.
        injectMembersBindings.add(this.supertype);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(LoadingFragment object) {
        object.configurationService = this.configurationService.get();
        // Without this delegation, fields declared in ADSNACFragment would stay unset on
        // LoadingFragment instances.
        this.supertype.injectMembers(object);
    }
}
