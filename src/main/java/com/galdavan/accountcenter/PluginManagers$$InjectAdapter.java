/*
 * Dagger adapter that builds `PluginManagers` objects and fills in their seven manager fields. The
 * linker first calls `attach`, which looks up one binding per dependency by its fully qualified
 * class-name key. `getDependencies` then reports those bindings as field (members) dependencies.
 * After that, `get` constructs an instance and passes it to `injectMembers`, which copies each
 * binding's current value into the matching package-visible field. `attach` must run before `get`
 * or `injectMembers`; until it does, every binding field is null and dereferencing one throws.
 */
package com.galdavan.accountcenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.accountactivity.StatementsManager;
import com.galdavan.accountcenter.accountactivity.TransactionsManager;
import com.galdavan.accountcenter.configuration.ConfigurationManager;
import com.galdavan.accountcenter.rewards.RewardsCertificatesManager;
import com.galdavan.accountcenter.rewards.RewardsTransactionManager;
import com.galdavan.accountcenter.services.BarCodeManager;

import java.util.Set;

import javax.inject.Provider;

public final class PluginManagers$$InjectAdapter extends Binding<PluginManagers> implements MembersInjector<PluginManagers>, Provider<PluginManagers> {
  private Binding<RewardsTransactionManager> rewardsTransactionManger;
  private Binding<com.galdavan.accountcenter.configuration.ConfigurationManager> configurationManager;
  private Binding<com.galdavan.accountcenter.UserConfigurationManager> userConfigurationManager;
  private Binding<RewardsCertificatesManager> rewardsCertificatesManager;
  private Binding<BarCodeManager> barCodeManager;
  private Binding<TransactionsManager> transactionsManager;
  private Binding<StatementsManager> statementsManager;

  public PluginManagers$$InjectAdapter() {
    // The arguments are the key used to provide the type, the key used to inject its members, an
    // unscoped (`false`) flag, and the class reported as requiring the binding.
    super("com.galdavan.accountcenter.PluginManagers", "members/com.galdavan.accountcenter.PluginManagers", false, PluginManagers.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each request names the dependency by class-name string and passes `PluginManagers.class` as
    // the requester. The field spelling `rewardsTransactionManger` must match the target field
    // that `injectMembers` assigns.
    rewardsTransactionManger = (Binding<RewardsTransactionManager>) linker.requestBinding("com.galdavan.accountcenter.rewards.RewardsTransactionManager", PluginManagers.class, getClass().getClassLoader());
    configurationManager = (Binding<com.galdavan.accountcenter.configuration.ConfigurationManager>) linker.requestBinding("com.galdavan.accountcenter.configuration.ConfigurationManager", PluginManagers.class, getClass().getClassLoader());
    userConfigurationManager = (Binding<com.galdavan.accountcenter.UserConfigurationManager>) linker.requestBinding("com.galdavan.accountcenter.UserConfigurationManager", PluginManagers.class, getClass().getClassLoader());
    rewardsCertificatesManager = (Binding<RewardsCertificatesManager>) linker.requestBinding("com.galdavan.accountcenter.rewards.RewardsCertificatesManager", PluginManagers.class, getClass().getClassLoader());
    barCodeManager = (Binding<BarCodeManager>) linker.requestBinding("com.galdavan.accountcenter.services.BarCodeManager", PluginManagers.class, getClass().getClassLoader());
    transactionsManager = (Binding<TransactionsManager>) linker.requestBinding("com.galdavan.accountcenter.accountactivity.TransactionsManager", PluginManagers.class, getClass().getClassLoader());
    statementsManager = (Binding<StatementsManager>) linker.requestBinding("com.galdavan.accountcenter.accountactivity.StatementsManager", PluginManagers.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven go into `injectMembersBindings` rather than `getBindings`, because they feed
    // fields and not constructor parameters.
    injectMembersBindings.add(rewardsTransactionManger);
    injectMembersBindings.add(configurationManager);
    injectMembersBindings.add(userConfigurationManager);
    injectMembersBindings.add(rewardsCertificatesManager);
    injectMembersBindings.add(barCodeManager);
    injectMembersBindings.add(transactionsManager);
    injectMembersBindings.add(statementsManager);
  }

  @Override
  public PluginManagers get() {
    // The no-argument constructor runs first, and the fields are assigned only afterwards, so code
    // inside that constructor still runs before this adapter's assignments.
    PluginManagers result = new PluginManagers();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PluginManagers object) {
    // Each `get()` asks its binding for a value in declaration order, which may construct that
    // dependency at this point.
    object.rewardsTransactionManger = rewardsTransactionManger.get();
    object.configurationManager = configurationManager.get();
    object.userConfigurationManager = userConfigurationManager.get();
    object.rewardsCertificatesManager = rewardsCertificatesManager.get();
    object.barCodeManager = barCodeManager.get();
    object.transactionsManager = transactionsManager.get();
    object.statementsManager = statementsManager.get();
  }
}
