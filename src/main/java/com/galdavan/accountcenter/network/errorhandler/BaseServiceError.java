/*
 * Serializable holder for one failed service call: the parsed return code, status and display
 * message, the RetrofitError, the originating request, and flags set while the error is processed.
 * ErrorDigester fills the data fields when it creates the instance. ErrorHandlingCallback then
 * sets the request and flags, and handlers read isHandled and the session check to decide whether
 * to report further.
 */
package com.galdavan.accountcenter.network.errorhandler;

import retrofit.RetrofitError;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;

import java.io.Serializable;

public class BaseServiceError implements Serializable {
    private String errorTitle;
    private String returnCode;
    private String status;
    private String message;
    private RetrofitError error;
    private NetworkRequest originatingRequest;
    /**
     * The three flags start false. isHandled is set when a no-response network error is presented,
     * and showError copies the request's showsNetworkError.
     */
    private boolean isHandled;
    private boolean isNetworkError;
    private boolean showError;

    /**
     * ErrorDigester builds this class and its subclasses through newInstance, so a no-argument
     * constructor it can access is required.
     */
    public BaseServiceError() {
    }

    public String getErrorTitle() {
        return this.errorTitle;
    }

    public String getMessage() {
        return message;
    }

    public NetworkRequest getOriginatingRequest() {
        return originatingRequest;
    }

    public RetrofitError getRetrofitError() {
        return error;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Null-safe: a missing return code, as when the body could not be parsed, gives false.
     */
    public boolean isAccountCenterSessionError() {
        if (returnCode != null) {
            return returnCode.equals(ReturnCode.GENERIC_SESSION_EXPIRED.getReturnCode());
        }
        return false;
    }

    public boolean isHandled() {
        return isHandled;
    }

    public boolean isNetworkError() {
        return isNetworkError;
    }

    public boolean isShowError() {
        return showError;
    }

    public void setErrorTitle(String title) {
        this.errorTitle = title;
    }

    public void setHandled() {
        setHandled(true);
    }

    public void setHandled(boolean isHandled) {
        this.isHandled = isHandled;
    }

    public void setIsNetworkError(boolean isNetworkError) {
        this.isNetworkError = isNetworkError;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOriginatingRequest(NetworkRequest originatingRequest) {
        this.originatingRequest = originatingRequest;
    }

    public void setRetrofitError(RetrofitError error) {
        this.error = error;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
