/*
 * Holds four string keys for function settings; the last has the same value as
 * ContentConfigurationConstants.NATIVE_ANDROID_PIN_ENABLED.
 */
package com.galdavan.accountcenter.utility;

public class FunctionConfigurationConstants {
	public static final String PAYMENT_TIME_ZONE = "paymentTimeZone";
	public static final String PAYMENT_CUT_OFF_HOUR = "paymentCutOffHour";
	public static final String ENABLE_VIEW_PENDING_TRANSACTIONS = "enableViewPendingTransactions";
	public static final String NATIVE_ANDROID_PIN_ENABLED = "nativeAndroidPinEnabled";
}
