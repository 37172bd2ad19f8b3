/*
 * Turns a RetrofitError into a BaseServiceError carrying a user-facing message. digestError first
 * parses the response body as ErrorResponse JSON and reads the return code and status into two
 * instance fields. It then looks the code up in the plugin's content configuration map, falling
 * back to the global generic error text. Last, it builds the requested error class by reflection
 * from those values. The steps share state through those fields, so extraction must run right
 * before creation.
 */
package com.galdavan.accountcenter.network.errorhandler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import retrofit.RetrofitError;

import android.util.Log;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.network.model.response.common.ClientReturnHeader;
import com.galdavan.accountcenter.network.model.response.error.ErrorResponse;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Map;

import javax.inject.Inject;

public class ErrorDigester {
    private static final String TAG = ErrorDigester.class.getSimpleName();

    @Inject
    public ADSNACPlugin plugin;

    private String returnCode;
    private String returnStatus;

    public ErrorDigester() {
        Injector.inject(this);
    }

    private BaseServiceError createServiceError(RetrofitError retrofitError, String message, Class<? extends BaseServiceError> serviceErrorClass) {
        try {
            // newInstance needs an accessible no-argument constructor. If that is missing, the
            // checked exceptions are wrapped in RuntimeException and reach the caller.
            BaseServiceError error = serviceErrorClass.newInstance();
            error.setRetrofitError(retrofitError);
            error.setStatus(returnStatus);
            error.setReturnCode(returnCode);
            error.setMessage(message);
            return error;
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private void extractCodeAndStatus(RetrofitError retrofitError) {
        // Cleared first, so a body that cannot be read or parsed yields a null code and status
        // instead of values left from the previous error.
        returnCode = null;
        returnStatus = null;
        try {
            // With no HTTP response this chain throws, and the general catch below logs it,
            // leaving both values null.
            final String json = Utility.fromStream(retrofitError.getResponse().getBody().in());
            final Gson gson = new GsonBuilder().create();
            final ErrorResponse errorResponse = gson.fromJson(json, ErrorResponse.class);
            final ClientReturnHeader clientReturnHeader = errorResponse.getResponse().getClientReturnHeader();

            returnCode = clientReturnHeader.getReturnCode();
            returnStatus = clientReturnHeader.getReturnStatus();

        }catch (JsonSyntaxException ex) {
            Log.e(TAG, ex.getMessage());
        }catch (Exception ex) {
            Log.w(TAG, ex);
        }
    }


    public BaseServiceError digestError(RetrofitError retrofitError) {
        return digestError(retrofitError, BaseServiceError.class );
    }


    public BaseServiceError digestError(RetrofitError retrofitError, Class<? extends BaseServiceError> serviceErrorClass) {

        extractCodeAndStatus(retrofitError);

        final Map errorConfig = plugin.getContentConfigurationMap();
        // A code with no entry, or with an empty entry, falls back to the configured global
        // generic error text.
        String message = (String) errorConfig.get(returnCode);
        if (Utility.isNullOrEmpty(message)) {
            message = plugin.getContentConfiguration().getGlobalGenericError();
        }
       return createServiceError(retrofitError, message, serviceErrorClass);
    }

}
