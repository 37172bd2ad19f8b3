package com.galdavan.accountcenter.ui.rewards;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.ui.ADSNACFragment;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code @Inject}-annotated members on
 * ErrorCertificateListFragment. Note that bindings for members on supertypes
 * are located in {@code supertype} fields.
 */
public final class ErrorCertificateListFragment$$InjectAdapter extends Binding<ErrorCertificateListFragment> implements MembersInjector<ErrorCertificateListFragment>, Provider<ErrorCertificateListFragment> {
  /**
   * Both bindings stay null until attach has run, so injectMembers needs a linked adapter.
   */
  private Binding<IAnalytics> mAnalytics;
  private Binding<ADSNACFragment> supertype;

  public ErrorCertificateListFragment$$InjectAdapter() {
    // The false means no singleton: every get() builds a new fragment.
    super("com.galdavan.accountcenter.ui.rewards.ErrorCertificateListFragment", "members/com.galdavan.accountcenter.ui.rewards.ErrorCertificateListFragment", false, ErrorCertificateListFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    mAnalytics = (Binding<IAnalytics>) linker.requestBinding("com.galdavan.accountcenter.analytics.IAnalytics", ErrorCertificateListFragment.class, getClass().getClassLoader());
    // The "members/" key asks only for field injection of ADSNACFragment, not for building it.
    supertype = (Binding<ADSNACFragment>) linker.requestBinding("members/com.galdavan.accountcenter.ui.ADSNACFragment", ErrorCertificateListFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Creates a new instance and injects its members.
   */
  @Override public ErrorCertificateListFragment get() {
    ErrorCertificateListFragment result = new ErrorCertificateListFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * then those of its superclass.
   */
  @Override public void injectMembers(ErrorCertificateListFragment object) {
    // This class's own field is set first, then the superclass fields.
    object.mAnalytics = mAnalytics.get();
    supertype.injectMembers(object);
  }

  /**
   * Registers the types injected by this adapter.
   * Used internally by dependency injectors.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go into the members-injection set because they are used only by injectMembers and never
    // for construction.
    injectMembersBindings.add(mAnalytics);
    injectMembersBindings.add(supertype);
  }
}
