/*
 * Binding that fills PaymentsRowDateView's injected plugin field. attach asks the linker for the
 * ADSNACPlugin binding, and getDependencies reports that binding as a member-injection dependency.
 * injectMembers then copies the resolved instance into the view, so attach has to run before
 * injectMembers.
 */
package com.galdavan.accountcenter.ui.view.tiledsecurehome;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

public final class PaymentsRowDateView$$InjectAdapter extends Binding<PaymentsRowDateView> implements MembersInjector<PaymentsRowDateView> {
  private Binding<ADSNACPlugin> plugin;

  public PaymentsRowDateView$$InjectAdapter() {
    // The key is "members/" plus the class name, and the false flag marks the binding as not a
    // singleton.
    super(null, "members/com.galdavan.accountcenter.ui.view.tiledsecurehome.PaymentsRowDateView", false, PaymentsRowDateView.class);
  }

  @Override
  public void attach(Linker linker) {
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", PaymentsRowDateView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(plugin);
  }

  @Override
  public void injectMembers(PaymentsRowDateView object) {
    // Writes the field directly, which only works while plugin stays package-visible in
    // PaymentsRowDateView.
    object.plugin = plugin.get();
  }

}
