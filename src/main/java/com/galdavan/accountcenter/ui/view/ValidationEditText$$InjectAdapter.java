/*
 * Dagger members-injection adapter for ValidationEditText. attach asks the linker for the
 * ADSNACPlugin binding, getDependencies reports that binding so the graph can resolve it, and
 * injectMembers copies the resolved plugin into the view's plugin field. attach must run before
 * injectMembers, since plugin stays null until then.
 */
package com.galdavan.accountcenter.ui.view;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

public final class ValidationEditText$$InjectAdapter extends Binding<ValidationEditText> implements MembersInjector<ValidationEditText>
{
  private Binding<ADSNACPlugin> plugin;

  public ValidationEditText$$InjectAdapter()
  {
    // The null first argument means no provide key, so this adapter only fills fields of views
    // built elsewhere; false marks it as not a singleton.
    super(null, "members/com.galdavan.accountcenter.ui.view.ValidationEditText", false, ValidationEditText.class);
  }

  public void attach(Linker paramLinker)
  {
    this.plugin = ((Binding)paramLinker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", ValidationEditText.class, getClass().getClassLoader()));
  }

  public void getDependencies(Set<Binding<?>> paramSet1, Set<Binding<?>> paramSet2)
  {
    // The plugin goes only into the second set, the members-injection dependencies; the first set
    // is left untouched because this adapter constructs nothing.
    paramSet2.add(this.plugin);
  }

  public void injectMembers(ValidationEditText paramValidationEditText)
  {
    paramValidationEditText.plugin = ((ADSNACPlugin)this.plugin.get());
  }
}
