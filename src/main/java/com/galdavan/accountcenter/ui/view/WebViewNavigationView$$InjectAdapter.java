/*
 * Dagger members-injection adapter for WebViewNavigationView. attach fetches the ADSNACPlugin
 * binding from the linker, getDependencies lists it so the graph resolves it first, and
 * injectMembers writes the resolved plugin into the view's plugin field, which means attach must
 * run before any injection.
 */
package com.galdavan.accountcenter.ui.view;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

public final class WebViewNavigationView$$InjectAdapter extends Binding<WebViewNavigationView> implements MembersInjector<WebViewNavigationView>
{
  private Binding<ADSNACPlugin> plugin;

  public WebViewNavigationView$$InjectAdapter()
  {
    // No provide key is given, so this adapter only injects fields into existing views and is not
    // a singleton.
    super(null, "members/com.galdavan.accountcenter.ui.view.WebViewNavigationView", false, WebViewNavigationView.class);
  }

  public void attach(Linker paramLinker)
  {
    this.plugin = ((Binding)paramLinker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", WebViewNavigationView.class, getClass().getClassLoader()));
  }

  public void getDependencies(Set<Binding<?>> paramSet1, Set<Binding<?>> paramSet2)
  {
    // Listed only among the members-injection dependencies; the first set is left alone since
    // nothing is constructed.
    paramSet2.add(this.plugin);
  }

  public void injectMembers(WebViewNavigationView paramWebViewNavigationView)
  {
    paramWebViewNavigationView.plugin = ((ADSNACPlugin)this.plugin.get());
  }
}
