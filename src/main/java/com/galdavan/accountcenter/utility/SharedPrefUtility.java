package com.galdavan.accountcenter.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 
 * The SharedPrefUtility has utility methods for sharedpreferences.
 */
public class SharedPrefUtility {

	/** Shared preferences key for the account link status */
	public static final String ACCOUNT_LINK_STATUS_SHARED_PREF_KEY = "ACCOUNT_LINK_STATUS";

	/**
	 * @param context
	 *            application context
	 */
	public static void clearSharedPreferences(final Context context) {
		// This removes every key in the shared file, including ACCOUNT_LINK_STATUS, and not just
		// one entry.
		getEditor(context).clear().commit();
	}

	/**
	 * @param objectContext
	 * @param key
	 * @param defaultValue
	 * @return the stored boolean, or defaultValue if none is stored
	 */
	public static boolean getBooleanFromSharedPreferences(final Context objectContext, final String key,
			final boolean defaultValue) {
		// Every accessor here uses the same file name with mode 0, which is Context.MODE_PRIVATE.
		// A reader and a writer only share data while these names match.
		return objectContext.getSharedPreferences("ADS_NAC_SHARED_PREF_DOMAIN", 0).getBoolean(key,
				defaultValue);
	}

	private static SharedPreferences.Editor getEditor(final Context objectContext) {
		// Each call returns a fresh editor, so every save commits on its own.
		return objectContext.getSharedPreferences("ADS_NAC_SHARED_PREF_DOMAIN", 0).edit();
	}

	/**
	 * @param objectContext
	 * @param key
	 * @param defaultValue
	 * @return the stored integer, or defaultValue if none is stored
	 */
	public static int getIntegerFromSharedPreferences(final Context objectContext, final String key,
			final int defaultValue) {
		return objectContext.getSharedPreferences("ADS_NAC_SHARED_PREF_DOMAIN", 0).getInt(key, defaultValue);
	}

	/**
	 * @param objectContext
	 * @param key
	 * @param defaultValue
	 * @return the stored string, or defaultValue if none is stored
	 */
	public static String getStringFromSharedPreferences(final Context objectContext, final String key,
			final String defaultValue) {
		return objectContext.getSharedPreferences("ADS_NAC_SHARED_PREF_DOMAIN", 0).getString(key, defaultValue);
	}

	/**
	 * @param objectContext
	 * @param key
	 * @param value
	 */
	public static void saveBooleanToSharedPreferences(final Context objectContext, final String key, final boolean value) {
		// commit() writes synchronously on the calling thread. Its boolean result is ignored.
		getEditor(objectContext).putBoolean(key, value).commit();
	}

	/**
	 * @param objectContext
	 * @param key
	 * @param value
	 */
	public static void saveIntegerToSharedPreferences(final Context objectContext, final String key, final int value) {
		getEditor(objectContext).putInt(key, value).commit();
	}

	/**
	 * @param objectContext
	 * @param key
	 * @param value
	 */
	public static void saveStringToSharedPreferences(final Context objectContext, final String key, final String value) {
		getEditor(objectContext).putString(key, value).commit();
	}

}
