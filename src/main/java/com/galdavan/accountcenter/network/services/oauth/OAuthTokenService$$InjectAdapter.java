/*
 * Dagger 1 binding for OAuthTokenService: it builds the service through its four-argument
 * constructor and then sets the refreshTokenManager field. attach() must run first, because it
 * looks up all five dependency bindings by key from the Linker. get() and injectMembers() then
 * read from those bindings, and getDependencies() reports them, with the constructor ones and the
 * field one in separate sets.
 */
package com.galdavan.accountcenter.network.services.oauth;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.ui.RefreshTokenManager;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<OAuthTokenService>} implementation which satisfies
 * Dagger's infrastructure requirements including: Provides OAuthTokenService via its injected
 * constructor and injects the refreshTokenManager field
 */
public final class OAuthTokenService$$InjectAdapter extends Binding<OAuthTokenService>
    implements Provider<OAuthTokenService>, MembersInjector<OAuthTokenService>
{
  private Binding<OAuthTokenAPI> api;
  private Binding<AccessTokenStorage> accessTokenStorage;
  private Binding<Bus> bus;
  private Binding<ADSNACPlugin> plugin;
  private Binding<RefreshTokenManager> refreshTokenManager;

  public OAuthTokenService$$InjectAdapter()
  {
    // The provide key is the class name and the members key is "members/" plus the class name;
    // false marks the binding as not a singleton, so each get() builds a new service.
    super("com.galdavan.accountcenter.network.services.oauth.OAuthTokenService",
        "members/com.galdavan.accountcenter.network.services.oauth.OAuthTokenService",
        false, OAuthTokenService.class);
  }

  /**
   * Each lookup names OAuthTokenService as the requirer and uses this class's loader; each
   * unchecked cast matches the type its key names.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker)
  {
    api = (Binding<OAuthTokenAPI>)
        linker.requestBinding("com.galdavan.accountcenter.network.services.oauth.OAuthTokenAPI",
        OAuthTokenService.class, getClass().getClassLoader());
    accessTokenStorage = (Binding<AccessTokenStorage>) linker
        .requestBinding("com.galdavan.accountcenter.network.services.oauth.AccessTokenStorage",
            OAuthTokenService.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker
        .requestBinding("com.squareup.otto.Bus", OAuthTokenService.class,
            getClass().getClassLoader());
    plugin = (Binding<ADSNACPlugin>) linker
        .requestBinding("com.galdavan.accountcenter.ADSNACPlugin",
            OAuthTokenService.class, getClass().getClassLoader());
    refreshTokenManager = (Binding<RefreshTokenManager>) linker
        .requestBinding("com.galdavan.accountcenter.ui.RefreshTokenManager",
            OAuthTokenService.class, getClass().getClassLoader());
  }

  @Override public OAuthTokenService get()
  {
    // The four constructor dependencies are resolved before the instance exists; the
    // refreshTokenManager field can only be set once it does, in injectMembers below.
    OAuthTokenService result =
        new OAuthTokenService(api.get(), accessTokenStorage.get(), bus.get(), plugin.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
  {
    getBindings.add(api);
    getBindings.add(accessTokenStorage);
    getBindings.add(bus);
    getBindings.add(plugin);
    // The field dependency goes in the members set, apart from the constructor ones, matching the
    // split between get() and injectMembers().
    injectMembersBindings.add(refreshTokenManager);
  }

  @Override public void injectMembers(OAuthTokenService object)
  {
    object.refreshTokenManager = refreshTokenManager.get();
  }
}
