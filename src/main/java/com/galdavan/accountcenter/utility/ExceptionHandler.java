/*
 * Logs failures to Android's error log without rethrowing them or showing anything to the user.
 * handleException logs a general exception with its stack trace, and handleRetrofit turns an HTTP
 * status from a Retrofit error into an "ERROR <status>: <text>" line using localized string
 * resources. Both go through the private log overloads, which call Log.e.
 */
package com.galdavan.accountcenter.utility;

import retrofit.RetrofitError;

import android.content.Context;
import android.util.Log;

import com.galdavan.accountcenter.R;

public class ExceptionHandler {

	private static String UNKNOWN_ERROR_MSG = "Unknown Error";

	public static void handleException(Exception e) {
		if (e != null) {
			log("Exception", "Exception", e);
		}
		else {
			log("Exception", UNKNOWN_ERROR_MSG);
		}
	}

	public static void handleRetrofit(Context context, RetrofitError e) {
		// With no network, no error or no HTTP response there is no status to map, so only the raw
		// message is logged, and nothing at all when that message is null.
		if (!new NetworkUtility().isNetworkAvailable(context) || e == null || e.getResponse() == null) {
			if (e != null && e.getMessage() != null) {
				log("Retrofit", e.getMessage());
			}
		}
		else {
			String prefix = "ERROR " + e.getResponse().getStatus();
			String suffix = "";
			// Only the listed statuses get their own text; any other, for example 403, falls
			// through to error_unknown and is logged as "ERROR 403: " followed by that text.
			switch(e.getResponse().getStatus()) {
				case 100: //Continue
					suffix = context.getResources().getString(R.string.error_http_100);
					break;
				case 204: //No Content
					suffix = context.getResources().getString(R.string.error_http_204);
					break;
				case 301: //Moved Permanently
					suffix = context.getResources().getString(R.string.error_http_301);
					break;
				case 302: //Found / Moved Temporarily
					suffix = context.getResources().getString(R.string.error_http_302);
					break;
				case 400: //Bad Request
					suffix = context.getResources().getString(R.string.error_http_400);
					break;
				case 401: //Unauthorized
					suffix = context.getResources().getString(R.string.error_http_401);
					break;
				case 404: //Not Found
					suffix = context.getResources().getString(R.string.error_http_404);
					break;
				case 500: //Internal Server Error
					suffix = context.getResources().getString(R.string.error_http_500);
					break;
				case 502: //Bad Gateway
					suffix = context.getResources().getString(R.string.error_http_502);
					break;
				case 503: //Service Unavailable
					suffix = context.getResources().getString(R.string.error_http_503);
					break;
				default:
					suffix = context.getResources().getString(R.string.error_unknown);
					break;
			}
			log("Retrofit", prefix + ": " + suffix);
		}
	}

	private static void log(String header, String msg) {
		// Passing a null throwable makes Log.e write just the message, with no stack trace.
		log(header, msg, null);
	}

	private static void log(String header, String msg, Exception e) {
		Log.e(header, msg, e);
	}

}
