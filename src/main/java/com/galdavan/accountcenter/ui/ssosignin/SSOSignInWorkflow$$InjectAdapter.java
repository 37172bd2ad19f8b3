/*
 * Dagger 1 binding that creates SSOSignInWorkflow and injects its plugin field. attach resolves
 * the plugin and the FeatureEnablingWorkflow members bindings, and getDependencies lists both as
 * members-injection dependencies. injectMembers sets plugin and then hands the object to the
 * superclass binding, so attach must run first.
 */
package com.galdavan.accountcenter.ui.ssosignin;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.ui.FeatureEnablingWorkflow;

import java.util.Set;

import javax.inject.Provider;

public final class SSOSignInWorkflow$$InjectAdapter extends Binding<SSOSignInWorkflow> implements MembersInjector<SSOSignInWorkflow>, Provider<SSOSignInWorkflow> {
  private Binding<ADSNACPlugin> plugin;
  private Binding<FeatureEnablingWorkflow> supertype;

  public SSOSignInWorkflow$$InjectAdapter() {
    super("com.galdavan.accountcenter.ui.ssosignin.SSOSignInWorkflow", "members/com.galdavan.accountcenter.ui.ssosignin.SSOSignInWorkflow", false, SSOSignInWorkflow.class);
  }

  @Override
  public void attach(Linker linker) {
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", SSOSignInWorkflow.class, getClass().getClassLoader());
    supertype = (Binding<FeatureEnablingWorkflow>) linker.requestBinding("members/com.galdavan.accountcenter.ui.FeatureEnablingWorkflow", SSOSignInWorkflow.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SSOSignInWorkflow get() {
    // The constructor already calls Injector.inject, so plugin is assigned again by the
    // injectMembers call that follows.
    SSOSignInWorkflow result = new SSOSignInWorkflow();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SSOSignInWorkflow object) {
    object.plugin = plugin.get();
    supertype.injectMembers(object);
  }

}
