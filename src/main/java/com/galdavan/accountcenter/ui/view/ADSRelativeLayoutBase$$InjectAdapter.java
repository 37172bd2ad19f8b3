/*
 * Dagger members-injection binding that fills the two @Inject fields of ADSRelativeLayoutBase. The
 * Linker calls attach first, which looks up the ViewConfigurator and ConfigurableViewRegistry
 * bindings by their fully qualified key strings. getDependencies then reports both as
 * member-injection dependencies so the graph can be validated. injectMembers copies each binding's
 * current instance into the view's protected fields. It only works after attach has run, because
 * until then both binding fields are null.
 */
package com.galdavan.accountcenter.ui.view;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator;

import java.util.Set;

public final class ADSRelativeLayoutBase$$InjectAdapter extends Binding<ADSRelativeLayoutBase> implements MembersInjector<ADSRelativeLayoutBase> {
  private Binding<ViewConfigurator> viewConfigurator;
  private Binding<ConfigurableViewRegistry> configurableViewRegistry;

  public ADSRelativeLayoutBase$$InjectAdapter() {
    // The null provide key and the "members/" key mean this binding can inject an existing view
    // but cannot construct one; false marks it as not a singleton.
    super(null, "members/com.galdavan.accountcenter.ui.view.ADSRelativeLayoutBase", false, ADSRelativeLayoutBase.class);
  }

  @Override
  public void attach(Linker linker) {
    // Keys must match the class names exactly; a renamed or moved type breaks the lookup at link
    // time, not at compile time.
    viewConfigurator = (Binding<ViewConfigurator>) linker.requestBinding("com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator", ADSRelativeLayoutBase.class, getClass().getClassLoader());
    configurableViewRegistry = (Binding<ConfigurableViewRegistry>) linker.requestBinding("com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry", ADSRelativeLayoutBase.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(viewConfigurator);
    injectMembersBindings.add(configurableViewRegistry);
  }

  @Override
  public void injectMembers(ADSRelativeLayoutBase object) {
    // The fields are assigned directly, so they must stay at least package-visible for this
    // adapter, which lives in the same package.
    object.viewConfigurator = viewConfigurator.get();
    object.configurableViewRegistry = configurableViewRegistry.get();
  }

}
