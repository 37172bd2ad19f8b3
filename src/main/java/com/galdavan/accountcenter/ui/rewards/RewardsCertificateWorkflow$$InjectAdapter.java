/*
 * Provides and injects RewardsCertificateWorkflow for the dependency graph. attach resolves the
 * ADSNACPlugin binding and the SecureWorkflow members binding. get then builds a new workflow, and
 * injectMembers sets plugin before the superclass binding fills the inherited fields of the same
 * object.
 */
package com.galdavan.accountcenter.ui.rewards;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.ui.SecureWorkflow;

import java.util.Set;

import javax.inject.Provider;

public final class RewardsCertificateWorkflow$$InjectAdapter extends Binding<RewardsCertificateWorkflow> implements Provider<RewardsCertificateWorkflow>, MembersInjector<RewardsCertificateWorkflow> {
    private Binding<ADSNACPlugin> plugin;
    private Binding<SecureWorkflow> supertype;

    public RewardsCertificateWorkflow$$InjectAdapter() {
        // Registered under both the provide key and the "members/" key; false means each get
        // returns a new instance.
        super("com.galdavan.accountcenter.ui.rewards.RewardsCertificateWorkflow", "members/com.galdavan.accountcenter.ui.rewards.RewardsCertificateWorkflow", false, RewardsCertificateWorkflow.class);
    }

    @Override
    public void attach(Linker linker) {
        plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", RewardsCertificateWorkflow.class, getClass().getClassLoader());
        supertype = (Binding<SecureWorkflow>) linker.requestBinding("members/com.galdavan.accountcenter.ui.SecureWorkflow", RewardsCertificateWorkflow.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both go to the members set; the no-argument constructor leaves getBindings empty.
        injectMembersBindings.add(plugin);
        injectMembersBindings.add(supertype);
    }

    @Override
    public RewardsCertificateWorkflow get() {
        RewardsCertificateWorkflow result = new RewardsCertificateWorkflow();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(RewardsCertificateWorkflow object) {
        // The subclass field is set before delegating, so supertype.injectMembers receives an
        // object whose plugin is already filled.
        object.plugin = plugin.get();
        supertype.injectMembers(object);
    }

}
