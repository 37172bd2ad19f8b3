/*
 * Routes registration requests posted on the Otto bus to RegistrationAPI. After the constructor
 * injects registrationAPI and registers the instance, the bus calls the @Subscribe method whose
 * parameter type matches the posted request. Unlike the payment handlers, these calls send only
 * the request and a TypedErrorHandlingCallback, with no session id, client or channel.
 */
package com.galdavan.accountcenter.network.services;

import com.squareup.otto.Subscribe;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.network.callback.TypedErrorHandlingCallback;
import com.galdavan.accountcenter.network.model.request.registration.checkwebuseravailability.ACCheckWebUserAvailabilityRequest;
import com.galdavan.accountcenter.network.model.request.registration.register.ACRegisterRequest;
import com.galdavan.accountcenter.network.model.request.registration.validateaccountnumber.ACValidateAccountRequest;
import com.galdavan.accountcenter.network.model.response.error.CheckWebUserAvailabilityError;
import com.galdavan.accountcenter.network.model.response.error.RegisterFailure;
import com.galdavan.accountcenter.network.model.response.error.ValidateAccountError;

import javax.inject.Inject;

/**
 * Provides registration services.
 */
public class RegistrationService extends BaseService {
  
  @Inject
  protected RegistrationAPI registrationAPI;
  
  public RegistrationService() {
    // Injecting before registering means registrationAPI is set by the time any request reaches a
    // handler.
    Injector.inject(this);
    bus.register(this);
  }

  /**
   * Check whether the provided username is available for use.
   */
  @Subscribe 
  public void checkWebUserAvailability(ACCheckWebUserAvailabilityRequest request) {
      registrationAPI.checkwebuseravailability(request, 
              new TypedErrorHandlingCallback<>(request, CheckWebUserAvailabilityError.class));
  }

  @Subscribe 
  public void register(ACRegisterRequest request) {
      // Each handler pairs its call with its own error class, which here is RegisterFailure.
      registrationAPI.register(request, 
              new TypedErrorHandlingCallback<>(request, RegisterFailure.class));
  }

  @Subscribe 
  public void validateAccount(ACValidateAccountRequest request) {
      registrationAPI.validateaccount(request, 
              new TypedErrorHandlingCallback<>(request, ValidateAccountError.class));    
  }
   
}
