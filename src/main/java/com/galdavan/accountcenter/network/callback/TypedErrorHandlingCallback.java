/*
 * Error-handling callback that digests failures into a BaseServiceError subclass chosen by the
 * caller and stamps the error with an optional title. Its handler posts the typed error on the bus
 * and records two analytics actions. It then posts a HandleErrorRequest when the error is still
 * unhandled or is a session-expired error. Success handling is inherited unchanged.
 */
package com.galdavan.accountcenter.network.callback;

import retrofit.RetrofitError;

import com.galdavan.accountcenter.analytics.ADSEventLogger;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.HandleErrorRequest;
import com.galdavan.accountcenter.bus.WorkflowRouter;
import com.galdavan.accountcenter.network.errorhandler.BaseServiceError;
import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

public class TypedErrorHandlingCallback<T> extends ErrorHandlingCallback<T> {

    private String errorTitle;
    private Class<? extends BaseServiceError> serviceErrorClass;

    @Inject protected IAnalytics mAnalytics;
    @Inject WorkflowRouter workflowRouter;


    /**
     * With this constructor errorTitle stays null, and digestError then sets a null title on every
     * error.
     */
    public TypedErrorHandlingCallback(NetworkRequest originatingRequest, Class<? extends BaseServiceError> serviceErrorClass) {
        super(originatingRequest);
        this.serviceErrorClass = serviceErrorClass;
    }

    public TypedErrorHandlingCallback(NetworkRequest originatingRequest, Class<? extends BaseServiceError> serviceErrorClass, String errorTitle) {
        this(originatingRequest, serviceErrorClass );
        this.errorTitle = errorTitle;
    }

    @Override
    public BaseServiceError digestError(RetrofitError retrofitError) {
        // The class must be one that ErrorDigester can build through a no-argument constructor.
        final BaseServiceError serviceError = errorDigester.digestError(retrofitError, serviceErrorClass);
        serviceError.setErrorTitle(errorTitle);
        return serviceError;
    }

    public Object getErrorTitle() {
        return this.errorTitle;
    }

    public Class<? extends BaseServiceError> getServiceErrorClass() {
        return serviceErrorClass;
    }

    @Override
    protected ServiceErrorHandler getServiceErrorHandler(final BaseServiceError serviceError) {
        return new ServiceErrorHandler(serviceError) {
            @Override
            public void handle() {
                bus.post(serviceError);
                // The label has the form NAC:<workflow key>:<formatted code and message>, and the
                // timestamp is tracked as a separate action.
                mAnalytics.trackAction("nac.error", String.format("NAC:%s:%s", workflowRouter.getCurrentWorkFlowOmnitureKey(), Utility.formatAnalyticErrorMessage(serviceError.getReturnCode(), serviceError.getMessage())));
                mAnalytics.trackAction("nac.timeStamp", ADSEventLogger.getTimestampString());
                // Session-expired errors are forwarded even when already marked handled; any other
                // handled error stops after the bus post and analytics.
                if (!serviceError.isHandled() || serviceError.isAccountCenterSessionError()) {
                    bus.post(new HandleErrorRequest(serviceError) );
                }
            }
        };
    }
}
