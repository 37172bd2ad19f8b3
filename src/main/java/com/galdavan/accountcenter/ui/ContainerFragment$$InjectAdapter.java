/*
 * Dagger 1 binding that builds and field-injects ContainerFragment. attach resolves one binding
 * per injected field, plus the superclass members binding, by key string through the Linker.
 * getDependencies reports them all as members-injection dependencies. get constructs an instance
 * and then runs injectMembers, which fills this class's six fields before handing the same object
 * to the ADSNACFragment binding. attach must run before get or injectMembers, because every
 * binding field stays null until then.
 */
package com.galdavan.accountcenter.ui;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.rewards.RewardsCertificatesManager;
import com.galdavan.accountcenter.utility.NetworkUtility;

import java.util.Set;

import javax.inject.Provider;

/**
 * Each Binding field is filled once in attach and read on every injection; the supertype binding
 * covers fields declared in ADSNACFragment.
 */
public final class ContainerFragment$$InjectAdapter extends Binding<ContainerFragment> implements Provider<ContainerFragment>, MembersInjector<ContainerFragment> {
  private Binding<ApplicationConfiguration> appConfig;
  private Binding<DigitalCardProperties> digitalCardProperties;
  private Binding<RewardsCertificatesManager> rewardsCertificatesManager;
  private Binding<ImageLoader> imageLoader;
  private Binding<RequestFactory> requestFactory;
  private Binding<NetworkUtility> networkUtility;
  private Binding<ADSNACFragment> supertype;

  /**
   * The provide key is the class name and the members key adds the "members/" prefix; the third
   * argument marks the binding as not a singleton, so each get builds a new fragment.
   */
  public ContainerFragment$$InjectAdapter() {
    super("com.galdavan.accountcenter.ui.ContainerFragment", "members/com.galdavan.accountcenter.ui.ContainerFragment", false, ContainerFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    appConfig = (Binding<ApplicationConfiguration>) linker.requestBinding("com.galdavan.accountcenter.configuration.app.ApplicationConfiguration", ContainerFragment.class, getClass().getClassLoader());
    digitalCardProperties = (Binding<DigitalCardProperties>) linker.requestBinding("com.galdavan.accountcenter.ui.DigitalCardProperties", ContainerFragment.class, getClass().getClassLoader());
    rewardsCertificatesManager = (Binding<RewardsCertificatesManager>) linker.requestBinding("com.galdavan.accountcenter.rewards.RewardsCertificatesManager", ContainerFragment.class, getClass().getClassLoader());
    imageLoader = (Binding<ImageLoader>) linker.requestBinding("com.galdavan.accountcenter.ui.ImageLoader", ContainerFragment.class, getClass().getClassLoader());
    requestFactory = (Binding<RequestFactory>) linker.requestBinding("com.galdavan.accountcenter.network.model.RequestFactory", ContainerFragment.class, getClass().getClassLoader());
    networkUtility = (Binding<NetworkUtility>) linker.requestBinding("com.galdavan.accountcenter.utility.NetworkUtility", ContainerFragment.class, getClass().getClassLoader());
    // The "members/" key asks only for ADSNACFragment's field injection, not for a way to
    // construct it.
    supertype = (Binding<ADSNACFragment>) linker.requestBinding("members/com.galdavan.accountcenter.ui.ADSNACFragment", ContainerFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(appConfig);
    injectMembersBindings.add(digitalCardProperties);
    injectMembersBindings.add(rewardsCertificatesManager);
    injectMembersBindings.add(imageLoader);
    injectMembersBindings.add(requestFactory);
    injectMembersBindings.add(networkUtility);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ContainerFragment get() {
    ContainerFragment result = new ContainerFragment();
    // Construction and injection are separate steps, so an object made elsewhere can still be
    // injected through injectMembers alone.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ContainerFragment object) {
    object.appConfig = appConfig.get();
    object.digitalCardProperties = digitalCardProperties.get();
    object.rewardsCertificatesManager = rewardsCertificatesManager.get();
    object.imageLoader = imageLoader.get();
    object.requestFactory = requestFactory.get();
    object.networkUtility = networkUtility.get();
    // Superclass fields are injected last, after this class's own six fields.
    supertype.injectMembers(object);
  }
}
