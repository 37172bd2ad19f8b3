/*
 * Lets Dagger create an MVCFragment and fill its injected fields. attach asks the Linker for one
 * binding per injected field, plus the members binding of ADSNACFragment. get builds a fragment
 * with its no-argument constructor and passes it to injectMembers, which copies each binding's
 * value into the matching field and then runs the superclass injection. attach must run before
 * get, injectMembers or getDependencies, because until then every binding field is null.
 * getDependencies reports all six bindings as members-injection dependencies so the graph can
 * check them.
 */
package com.galdavan.accountcenter.ui.mvc;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.configuration.settings.BaseConfigUrl;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;
import com.galdavan.accountcenter.rewards.RewardsCertificatesManager;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.DigitalCardProperties;
import com.galdavan.accountcenter.ui.rewards.MVCSlidePagerAdapter;

import java.util.Set;

import javax.inject.Provider;

public final class MVCFragment$$InjectAdapter extends Binding<MVCFragment> implements MembersInjector<MVCFragment>, Provider<MVCFragment> {
  private  Binding<MVCSlidePagerAdapter.Factory> mvcSlidePagerAdapterFactory;
  private  Binding<Mediation> mediation;
  private  Binding<RewardsCertificatesManager> rewardsCertificatesManager;
  private  Binding<DigitalCardProperties> digitalCardProperties;
  private  Binding<BaseConfigUrl> baseConfigUrl;
  /**
   * Filled by attach from the "members/" key, so it injects the fields declared in ADSNACFragment
   * rather than constructing one.
   */
  private  Binding<ADSNACFragment> supertype;

  public MVCFragment$$InjectAdapter() {
    // Passes the class name as the provide key and the "members/"-prefixed name as the members
    // key; false means the binding is not a singleton, so each get returns a new fragment.
    super(
        "com.galdavan.accountcenter.ui.mvc.MVCFragment",
        "members/com.galdavan.accountcenter.ui.mvc.MVCFragment",
        false,
        MVCFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mvcSlidePagerAdapterFactory = (Binding<MVCSlidePagerAdapter.Factory>)linker.requestBinding(
        "com.galdavan.accountcenter.ui.rewards.MVCSlidePagerAdapter$Factory", MVCFragment.class, getClass().getClassLoader());
    mediation = (Binding<Mediation>)linker.requestBinding(
        "com.galdavan.accountcenter.network.model.request.mediation.Mediation", MVCFragment.class, getClass().getClassLoader());
    rewardsCertificatesManager = (Binding<RewardsCertificatesManager>)linker.requestBinding(
        "com.galdavan.accountcenter.rewards.RewardsCertificatesManager", MVCFragment.class, getClass().getClassLoader());
    digitalCardProperties = (Binding<DigitalCardProperties>)linker.requestBinding(
        "com.galdavan.accountcenter.ui.DigitalCardProperties", MVCFragment.class, getClass().getClassLoader());
    baseConfigUrl = (Binding<BaseConfigUrl>)linker.requestBinding(
        "com.galdavan.accountcenter.configuration.settings.BaseConfigUrl", MVCFragment.class, getClass().getClassLoader());
    // Requested by its members key so that injectMembers can hand the same object to the
    // superclass's field injection.
    supertype = (Binding<ADSNACFragment>)linker.requestBinding(
        "members/com.galdavan.accountcenter.ui.ADSNACFragment", MVCFragment.class,
        getClass().getClassLoader(), false, true);
  }

  @Override
  public MVCFragment get() {
    // A new instance is made on every call, and it is injected before it is returned.
    MVCFragment result = new MVCFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the members-injection set is filled, since get needs nothing beyond the fields that
    // injectMembers sets.
    injectMembersBindings.add(mvcSlidePagerAdapterFactory);
    injectMembersBindings.add(mediation);
    injectMembersBindings.add(rewardsCertificatesManager);
    injectMembersBindings.add(digitalCardProperties);
    injectMembersBindings.add(baseConfigUrl);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(MVCFragment object) {
    object.mvcSlidePagerAdapterFactory = mvcSlidePagerAdapterFactory.get();
    object.mediation = mediation.get();
    object.rewardsCertificatesManager = rewardsCertificatesManager.get();
    object.digitalCardProperties = digitalCardProperties.get();
    object.baseConfigUrl = baseConfigUrl.get();
    // Runs after this class's five fields are set, so the fields declared in ADSNACFragment are
    // filled on the same object.
    supertype.injectMembers(object);
  }

}
