package com.galdavan.accountcenter.ui.accountactivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding<FilterFragmentPredefinedDateRangesAdapter>} implementation which satisfies
 * Dagger's infrastructure requirements including:

 * <ul>
 * <li>Injecting the {@literal @}Inject-annotated fields of {@link FilterFragmentPredefinedDateRangesAdapter}.
 * </ul>
 *
 * @see FilterFragmentPredefinedDateRangesAdapter
 */
public final class FilterFragmentPredefinedDateRangesAdapter$$InjectAdapter extends Binding<FilterFragmentPredefinedDateRangesAdapter> implements MembersInjector<FilterFragmentPredefinedDateRangesAdapter> {
  /**
   * Plugin binding, resolved in attach and read on every injectMembers call.
   */
  private Binding<ADSNACPlugin> plugin;

  public FilterFragmentPredefinedDateRangesAdapter$$InjectAdapter() {
    // This is a members-only binding: null provide key and not a singleton. It injects fields but
    // never constructs the adapter.
    super(null, "members/com.galdavan.accountcenter.ui.accountactivity.FilterFragmentPredefinedDateRangesAdapter", NOT_SINGLETON, FilterFragmentPredefinedDateRangesAdapter.class);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void attach(Linker linker) {
    // attach must run before injectMembers, otherwise plugin is still null there.
    plugin = (Binding<ADSNACPlugin>)linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", FilterFragmentPredefinedDateRangesAdapter.class, getClass().getClassLoader());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The plugin is listed as a members-injection dependency, not a constructor one.
    injectMembersBindings.add(plugin);
  }

  /**
   * {@inheritDoc}
   *
   * @throws NullPointerException if {@code object} is null
   */
  @Override
  public void injectMembers(FilterFragmentPredefinedDateRangesAdapter object) {
    // Writes the package-private field directly, which requires this class to share the adapter's
    // package.
    object.plugin = plugin.get();
  }

}
