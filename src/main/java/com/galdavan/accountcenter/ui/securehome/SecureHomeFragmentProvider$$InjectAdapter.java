/*
 * Supplies SecureHomeFragmentProvider instances and fills their plugin field. attach must run
 * first to resolve the ADSNACPlugin binding, after which getDependencies reports it and get or
 * injectMembers read from it.
 */
package com.galdavan.accountcenter.ui.securehome;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding} that injects the annotated fields of
 * {@link com.galdavan.accountcenter.ui.securehome.SecureHomeFragmentProvider}.
 * It is used internally by Dagger and is not intended for direct use by applications.
 */
public final class SecureHomeFragmentProvider$$InjectAdapter
    extends Binding<SecureHomeFragmentProvider>
    implements MembersInjector<SecureHomeFragmentProvider>, Provider<SecureHomeFragmentProvider> {

    /**
     * Null until attach runs.
     */
    private Binding<ADSNACPlugin> plugin;

    public SecureHomeFragmentProvider$$InjectAdapter() {
        // The false flag makes the binding unscoped, so each get call builds a fresh provider, and
        // the last argument names the class that requires it.
        super("com.galdavan.accountcenter.ui.securehome.SecureHomeFragmentProvider", "members/com.galdavan.accountcenter.ui.securehome.SecureHomeFragmentProvider", false, SecureHomeFragmentProvider.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", SecureHomeFragmentProvider.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Listed as a members dependency rather than a get dependency because the plugin arrives
        // by field assignment, not through the constructor.
        injectMembersBindings.add(plugin);
    }

    @Override
    public SecureHomeFragmentProvider get() {
        SecureHomeFragmentProvider result = new SecureHomeFragmentProvider();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(SecureHomeFragmentProvider object) {
        object.plugin = plugin.get();
    }

}
