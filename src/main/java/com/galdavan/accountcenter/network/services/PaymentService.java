/*
 * Turns payment request events from the Otto bus into calls on the injected PaymentAPI. The
 * constructor injects dependencies and registers the instance, and from then on each @Subscribe
 * method receives the request type named in its parameter. Every handler passes the request along
 * with the session id, client and channel from BaseService. It also passes a
 * TypedErrorHandlingCallback bound to the request and to an error class chosen per operation. The
 * handlers return nothing, so each outcome is reported through that callback.
 */
package com.galdavan.accountcenter.network.services;

import com.squareup.otto.Subscribe;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.network.callback.TypedErrorHandlingCallback;
import com.galdavan.accountcenter.network.model.request.payment.UpdatePayment.ACUpdatePaymentRequest;
import com.galdavan.accountcenter.network.model.request.payment.addbankaccount.ACAddBankAccountRequest;
import com.galdavan.accountcenter.network.model.request.payment.deletepayment.ACDeletePaymentRequest;
import com.galdavan.accountcenter.network.model.request.payment.payonline.ACPayOnlineRequest;
import com.galdavan.accountcenter.network.model.request.payment.scheduledpayments.ACScheduledPaymentRequest;
import com.galdavan.accountcenter.network.model.request.payment.submitbpatermsandconditions.ACSubmitBPATermsAndConditionsRequest;
import com.galdavan.accountcenter.network.model.response.error.AddBankAccountError;
import com.galdavan.accountcenter.network.model.response.error.DeletePaymentError;
import com.galdavan.accountcenter.network.model.response.error.PaymentServiceError;
import com.galdavan.accountcenter.network.model.response.error.ScheduledPaymentServiceError;
import com.galdavan.accountcenter.network.model.response.error.UpdatePaymentServiceError;

import javax.inject.Inject;

/**
 * Provides payment services.
 */
public class PaymentService extends BaseService {

    @SuppressWarnings("unused")
    private static final String TAG = PaymentService.class.getSimpleName();

    @Inject
    protected PaymentAPI api;

    public PaymentService() {
        // Injection runs before registration, so api is already set by the time the bus can
        // deliver a request to any handler below.
        Injector.inject(this);
        bus.register(this);
    }

    @Subscribe
    public void addBankAccount(ACAddBankAccountRequest request) {
        // The call returns nothing here and the outcome arrives later through the callback, which
        // is given AddBankAccountError as the error type for this operation.
        api.addbankaccount(request, 
                getSessionId(), 
                getClient(), 
                getChannel(),
                new TypedErrorHandlingCallback<>(request, AddBankAccountError.class));
    }
    
    @Subscribe
    public void deletePayment(ACDeletePaymentRequest request) {
        api.deletePayment(request, 
                getSessionId(), 
                getClient(), 
                getChannel(),
                new TypedErrorHandlingCallback<>(request, DeletePaymentError.class));    
    }
    
    @Subscribe
    public void getScheduledPayments(ACScheduledPaymentRequest request) {
        api.getScheduledPayments(request, 
                getSessionId(), 
                getClient(), 
                getChannel(),
                new TypedErrorHandlingCallback<>(request, ScheduledPaymentServiceError.class));    
    }

    @Subscribe
    public void payOnline(ACPayOnlineRequest request) {
        // Both this call and submitBpaTermsAndConditions are given PaymentServiceError as their
        // error class.
        api.payonline(request, 
                getSessionId(), 
                getClient(), 
                getChannel(),
                new TypedErrorHandlingCallback<>(request, PaymentServiceError.class));
    }
    
    @Subscribe
    public void submitBpaTermsAndConditions(ACSubmitBPATermsAndConditionsRequest request) {
        api.submitbpatermsandconditions(request,
                getSessionId(), 
                getClient(), 
                getChannel(),
                new TypedErrorHandlingCallback<>(request,
                        PaymentServiceError.class));
    }

	@Subscribe
    public void updatePayment(ACUpdatePaymentRequest request) {
		// This follows the same pattern as the other handlers, with UpdatePaymentServiceError as
		// the error class.
		api.updatePayment(request,
				getSessionId(), 
				getClient(), 
				getChannel(),
				new TypedErrorHandlingCallback<>(request, UpdatePaymentServiceError.class));
	}

}
