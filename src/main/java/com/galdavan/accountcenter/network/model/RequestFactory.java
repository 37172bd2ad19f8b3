/*
 * Creates either the Account Center or the OAuth variant of a NetworkRequest type, depending on
 * the useOauthAuthentication config flag. create first looks up the requested class in the shared
 * RequestRegistry. On a miss it derives both variant classes by name and caches them as a
 * SimpleEntry. It then asks the entry for the variant that matches the flag, passing Mediation and
 * the plugin through.
 */
package com.galdavan.accountcenter.network.model;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.network.model.Entry.SimpleEntry;
import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;

import javax.inject.Inject;

/**
 * Creates NetworkRequests using the correct version
 * (Account Center vs. OAuth).
 */
public class RequestFactory {
  private final ConfigMapper mapper;
  private final ADSNACPlugin plugin;
  private final Mediation mediation;
  private final RequestRegistry requestRegistry;
  
  @Inject
  public RequestFactory(final ConfigMapper mapper,
      final ADSNACPlugin plugin,
      final Mediation mediation,
      final RequestRegistry requestRegistry) {
    this.mapper = mapper;
    this.plugin = plugin;
    this.mediation = mediation;
    this.requestRegistry = requestRegistry;
  }
  
  /**
   * Returns false when the key is absent, so Account Center is the default.
   */
  private boolean oauthFlagSet() {
    return (mapper.has("useOauthAuthentication")
        && mapper.get("useOauthAuthentication").toBoolean());
  }
  
  public <T extends NetworkRequest> T create(final Class<T> requestClass) {
    RequestRegistryEntry entry = requestRegistry.get(requestClass); 
    T request = null;
    
    // First, check the registry for the request
    if (entry == null) {
      // Then derive the AC and OAuth class names from the requested class
      try {
        // Prefixes the simple name inside the canonical name, e.g. com.x.Login becomes
        // com.x.ACLogin and com.x.OAuthLogin. String.replace rewrites every occurrence, including
        // a package segment equal to the simple name.
        Class<?> accountCenterClass = Class.forName(
            requestClass.getCanonicalName().replace(requestClass.getSimpleName(), "AC"+requestClass.getSimpleName()));
        Class<?> oauthClass = Class.forName(
            requestClass.getCanonicalName().replace(requestClass.getSimpleName(), "OAuth"+requestClass.getSimpleName()));
        
        entry = (RequestRegistryEntry<T>)new SimpleEntry(accountCenterClass, oauthClass);
        // Caching the derived entry lets later calls skip both Class.forName lookups.
        requestRegistry.addEntry(requestClass, entry);
      } catch (ClassNotFoundException e) {
        // If either variant class is missing, create returns null and nothing is cached.
        return request;
      }
    } 
    
    // If we have a proper entry, return the correct request class.
    if (oauthFlagSet()) {
      // The flag is read on every call, so a config change also applies to entries already cached.
      request = (T) entry.forOAuth(plugin);
    } else {
      request = (T) entry.forAccountCenter(mediation, plugin);
    }
    
    return request;
  }
}
