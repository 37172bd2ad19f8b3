/*
 * Dagger members-injection binding that fills the five @Inject fields of
 * ApplicationConfigurationHelper. The linker first calls attach, which resolves one binding per
 * field by its key string. getDependencies then reports those bindings so the graph can link them,
 * and injectMembers reads each binding's instance into the matching field. attach must run before
 * injectMembers, because the binding fields stay null until then.
 */
package com.galdavan.accountcenter;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.configuration.model.Functional;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;
import com.galdavan.accountcenter.ui.FragmentController;

import java.util.Set;

/**
 * Bindings for {@link ApplicationConfigurationHelper}.
 */
public final class ApplicationConfigurationHelper$$InjectAdapter extends Binding<ApplicationConfigurationHelper> implements MembersInjector<ApplicationConfigurationHelper> {
  private Binding<ADSNACPlugin> plugin;
  private Binding<Bus> bus;
  private Binding<Mediation> mediation;
  private Binding<Functional> functional;
  private Binding<FragmentController> fragmentController;

  public ApplicationConfigurationHelper$$InjectAdapter() {
    // The null provide key means the graph never constructs ApplicationConfigurationHelper itself
    // and only injects an existing instance under the "members/" key. false marks the binding as
    // not a singleton.
    super(null, "members/com.galdavan.accountcenter.ApplicationConfigurationHelper", false, ApplicationConfigurationHelper.class);
  }

  /**
   * Used internally to link bindings/provides together.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key string is the fully qualified type name. The helper class and this adapter's class
    // loader are passed so the linker knows who requested the binding and can load it.
    plugin = (Binding<ADSNACPlugin>)linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", ApplicationConfigurationHelper.class, getClass().getClassLoader());
    bus = (Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", ApplicationConfigurationHelper.class, getClass().getClassLoader());
    mediation = (Binding<Mediation>)linker.requestBinding("com.galdavan.accountcenter.network.model.request.mediation.Mediation", ApplicationConfigurationHelper.class, getClass().getClassLoader());
    functional = (Binding<Functional>)linker.requestBinding("com.galdavan.accountcenter.configuration.model.Functional", ApplicationConfigurationHelper.class, getClass().getClassLoader());
    fragmentController = (Binding<FragmentController>)linker.requestBinding("com.galdavan.accountcenter.ui.FragmentController", ApplicationConfigurationHelper.class, getClass().getClassLoader());
  }

  /**
   * Used internally collect dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five bindings are member-injection dependencies. Nothing goes into getBindings because
    // there is no constructor injection.
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(mediation);
    injectMembersBindings.add(functional);
    injectMembersBindings.add(fragmentController);
  }

  /**
   * Used internally to inject dependencies.
   */
  @Override
  public void injectMembers(ApplicationConfigurationHelper object) {
    // The assignments write straight into the helper's protected fields, so this adapter has to
    // stay in the same package.
    object.plugin = plugin.get();
    object.bus = bus.get();
    object.mediation = mediation.get();
    object.functional = functional.get();
    object.fragmentController = fragmentController.get();
  }
}
