/*
 * Supplies RewardsActivityFragment instances to the dependency graph and fills their injected
 * fields. attach must run first: it asks the linker for the RewardsTransactionManager binding and
 * for the members binding of ADSNACFragment. get then builds a new fragment, and injectMembers
 * sets the manager field before passing the same object to the superclass binding. No instance is
 * shared, so each get call makes a fresh fragment.
 */
package com.galdavan.accountcenter.ui.rewards;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.rewards.RewardsTransactionManager;
import com.galdavan.accountcenter.ui.ADSNACFragment;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for members of class com.galdavan.accountcenter.ui.rewards.RewardsActivityFragment
 *
 */
public final class RewardsActivityFragment$$InjectAdapter extends Binding<RewardsActivityFragment>
        implements Provider<RewardsActivityFragment>, MembersInjector<RewardsActivityFragment> {
    private Binding<RewardsTransactionManager> rewardsTransactionManager;
    private Binding<ADSNACFragment> supertype;

    public RewardsActivityFragment$$InjectAdapter() {
        // The first key lets the fragment be provided, and the "members/" key lets an existing
        // instance be injected. false means no single shared instance.
        super("com.galdavan.accountcenter.ui.rewards.RewardsActivityFragment", "members/com.galdavan.accountcenter.ui.rewards.RewardsActivityFragment", false, RewardsActivityFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        rewardsTransactionManager = (Binding<RewardsTransactionManager>) linker.requestBinding("com.galdavan.accountcenter.rewards.RewardsTransactionManager", RewardsActivityFragment.class, getClass().getClassLoader());
        supertype = (Binding<ADSNACFragment>) linker.requestBinding("members/com.galdavan.accountcenter.ui.ADSNACFragment", RewardsActivityFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings go to the members set; the constructor takes no arguments, so getBindings
        // stays empty.
        injectMembersBindings.add(rewardsTransactionManager);
        injectMembersBindings.add(supertype);
    }

    @Override
    public RewardsActivityFragment get() {
        RewardsActivityFragment result = new RewardsActivityFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(RewardsActivityFragment object) {
        object.rewardsTransactionManager = rewardsTransactionManager.get();
        supertype.injectMembers(object);
    }

}
