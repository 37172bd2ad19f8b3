/*
 * Builds network requests by reflection from two stored classes: one for the Account Center
 * variant and one for OAuth. A registry can then hand back whichever variant the caller needs.
 * forAccountCenter passes the Mediation and the plugin's retailer name to a two-argument
 * constructor, while forOAuth calls the no-argument constructor.
 */
package com.galdavan.accountcenter.network.model.Entry;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.network.model.RequestRegistryEntry;
import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;

import java.lang.reflect.InvocationTargetException;

/**
 * Simple entry stores the two request types and generates them appropriately.
 */
public class SimpleEntry<T extends NetworkRequest> implements RequestRegistryEntry<T> {
  private final Class<? extends T> acRequest;
  private final Class<? extends T> oauthRequest;
  
  public SimpleEntry(final Class<? extends T> acRequest, final Class<? extends T> oauthRequest) {
    this.acRequest = acRequest;
    this.oauthRequest = oauthRequest;
  }
  
  @Override
  public T forAccountCenter(final Mediation mediation, final ADSNACPlugin plugin) {
    try {
      // Looks up a constructor declared with exactly (Mediation, String). Every reflection
      // failure, including an exception thrown inside that constructor, is rethrown unchecked with
      // the original as its cause.
      return acRequest
          .getDeclaredConstructor(Mediation.class, String.class)
          .newInstance(mediation, plugin.getADSKey().getRetailerName());
    } catch (NoSuchMethodException e) {
      throw new RuntimeException(acRequest.getName() + " must have a constructor that takes a Mediation and ClientName", e);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(acRequest.getName() + " must have a constructor that takes a Mediation and ClientName", e);
    } catch (InstantiationException e) {
      throw new RuntimeException(acRequest.getName() + " must have a constructor that takes a Mediation and ClientName", e);
    } catch (InvocationTargetException e) {
      throw new RuntimeException(acRequest.getName() + " must have a constructor that takes a Mediation and ClientName", e);
    }
  }

  @Override
  public T forOAuth(ADSNACPlugin plugin) {
    try {
      // Any failure, including a missing or inaccessible no-argument constructor, becomes a
      // RuntimeException without the original exception attached.
      return oauthRequest.newInstance();
    } catch (Exception e) {
      throw new RuntimeException("OAuth Requests must have an empty constructor");
    }
  }
}
