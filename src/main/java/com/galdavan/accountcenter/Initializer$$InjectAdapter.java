/*
 * Dagger binding that both constructs Initializer and fills its eight @Inject fields. attach
 * resolves one binding per field by its key string. getDependencies reports those bindings as
 * member-injection dependencies. get creates a new Initializer and then injects it. attach must
 * run before get or injectMembers, because the binding fields are null until then.
 */
package com.galdavan.accountcenter;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.configuration.ConfigurationManager;
import com.galdavan.accountcenter.configuration.model.Functional;
import com.galdavan.accountcenter.network.services.ConfigurationService;
import com.galdavan.accountcenter.utility.NetworkUtility;
import com.galdavan.accountcenter.utility.Utility;
import com.galdavan.client.api.Environment;

import java.util.Set;

import javax.inject.Provider;

/**
 * Bindings for {@link Initializer}.
 */
public final class Initializer$$InjectAdapter extends Binding<Initializer> implements MembersInjector<Initializer>, Provider<Initializer> {
  private Binding<Bus> bus;
  private Binding<ConfigurationService> configurationService;
  private Binding<Functional> localConfig;
  private Binding<Environment> environment;
  private Binding<Utility> utility;
  private Binding<ADSNACPlugin> plugin;
  private Binding<NetworkUtility> networkUtility;
  private Binding<ConfigurationManager> configurationManager;

  public Initializer$$InjectAdapter() {
    // A provide key is given here, so the graph can supply Initializer instances to other classes.
    // false marks it as not a singleton, so each get builds a new object.
    super("com.galdavan.accountcenter.Initializer", "members/com.galdavan.accountcenter.Initializer", false, Initializer.class);
  }

  /**
   * Used internally to link bindings/provides together.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key string must match the fully qualified type name the module provides. The Functional
    // binding is stored under the name localConfig.
    bus = (Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", Initializer.class, getClass().getClassLoader());
    configurationService = (Binding<ConfigurationService>)linker.requestBinding("com.galdavan.accountcenter.network.services.ConfigurationService", Initializer.class, getClass().getClassLoader());
    localConfig = (Binding<Functional>)linker.requestBinding("com.galdavan.accountcenter.configuration.model.Functional", Initializer.class, getClass().getClassLoader());
    environment = (Binding<Environment>)linker.requestBinding("com.galdavan.client.api.Environment", Initializer.class, getClass().getClassLoader());
    utility = (Binding<Utility>)linker.requestBinding("com.galdavan.accountcenter.utility.Utility", Initializer.class, getClass().getClassLoader());
    plugin = (Binding<ADSNACPlugin>)linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", Initializer.class, getClass().getClassLoader());
    networkUtility = (Binding<NetworkUtility>)linker.requestBinding("com.galdavan.accountcenter.utility.NetworkUtility", Initializer.class, getClass().getClassLoader());
    configurationManager = (Binding<ConfigurationManager>)linker.requestBinding("com.galdavan.accountcenter.configuration.ConfigurationManager", Initializer.class, getClass().getClassLoader());
  }

  @Override
  public Initializer get() {
    // The no-argument constructor runs first and already injects and registers on the bus through
    // Injector. injectMembers then assigns the same fields again from these bindings.
    Initializer result = new Initializer();
    injectMembers(result);
    return result;
  }

  /**
   * Used internally collect dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing goes into getBindings because the constructor takes no parameters.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(configurationService);
    injectMembersBindings.add(localConfig);
    injectMembersBindings.add(environment);
    injectMembersBindings.add(utility);
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(networkUtility);
    injectMembersBindings.add(configurationManager);
  }

  /**
   * Used internally to inject dependencies.
   */
  @Override
  public void injectMembers(Initializer object) {
    // Writes the protected fields directly, so this adapter has to share Initializer's package.
    object.bus = bus.get();
    object.configurationService = configurationService.get();
    object.localConfig = localConfig.get();
    object.environment = environment.get();
    object.utility = utility.get();
    object.plugin = plugin.get();
    object.networkUtility = networkUtility.get();
    object.configurationManager = configurationManager.get();
  }
}
