/*
 * Lets a Dagger 1 object graph build RewardsSummaryFragment and fill its injected fields. attach
 * resolves three bindings: the two field types and the members-only binding of ADSNACFragment. get
 * and injectMembers then read from those bindings, so attach has to run first; before it, every
 * binding field is null. getDependencies reports the same three bindings to the graph.
 */
package com.galdavan.accountcenter.ui.rewards;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.rewards.RewardsRowGenerator;
import com.galdavan.accountcenter.rewards.RewardsTransactionManager;
import com.galdavan.accountcenter.ui.ADSNACFragment;

import java.util.Set;

import javax.inject.Provider;

public final class RewardsSummaryFragment$$InjectAdapter extends Binding<RewardsSummaryFragment> implements MembersInjector<RewardsSummaryFragment>, Provider<RewardsSummaryFragment> {
  private Binding<RewardsTransactionManager> rewardsTransactionManager;
  private Binding<RewardsRowGenerator> rewardsRowGenerator;
  private Binding<ADSNACFragment> supertype;

  public RewardsSummaryFragment$$InjectAdapter() {
    // The provide key and the "members/" key name the same class, and the false flag makes the
    // binding non-singleton, so each get builds a new fragment.
    super("com.galdavan.accountcenter.ui.rewards.RewardsSummaryFragment", "members/com.galdavan.accountcenter.ui.rewards.RewardsSummaryFragment", false, RewardsSummaryFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    rewardsTransactionManager = (Binding<RewardsTransactionManager>) linker.requestBinding("com.galdavan.accountcenter.rewards.RewardsTransactionManager", RewardsSummaryFragment.class, getClass().getClassLoader());
    rewardsRowGenerator = (Binding<RewardsRowGenerator>) linker.requestBinding("com.galdavan.accountcenter.rewards.RewardsRowGenerator", RewardsSummaryFragment.class, getClass().getClassLoader());
    // The "members/" key asks only for field injection of the superclass, not for a way to
    // construct it.
    supertype = (Binding<ADSNACFragment>) linker.requestBinding("members/com.galdavan.accountcenter.ui.ADSNACFragment", RewardsSummaryFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public RewardsSummaryFragment get() {
    RewardsSummaryFragment result = new RewardsSummaryFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the members set and none into the get set, because construction uses the
    // no-argument constructor and needs nothing.
    injectMembersBindings.add(rewardsTransactionManager);
    injectMembersBindings.add(rewardsRowGenerator);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(RewardsSummaryFragment object) {
    object.rewardsTransactionManager = rewardsTransactionManager.get();
    object.rewardsRowGenerator = rewardsRowGenerator.get();
    // This class's own fields are set first, then the superclass fields are filled through its
    // members binding.
    supertype.injectMembers(object);
  }

}
