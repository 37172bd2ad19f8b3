package com.ads.comenity.utility.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Class use for shared preference which is common for all application.
 * 
 */
public class MLASharedPreferancesUtility {
	/**
	 * One preference file holds both flags. Both getters return false until a setter has written
	 * the key.
	 */
	private static final String KEY_MLA_SHARED_PREFERENCES = "KEY_MLA_SHARED_PREFERENCES";
	private static final String KEY_IS_OPT_IN_SHOWN = "KEY_IS_OPT_IN_SHOWN";
	private static final String KEY_IS_OPT_IN_RE_INITIATE_ENABLED = "KEY_IS_OPT_IN_RE_INITIATE_ENABLED";

	/**
	 * OptIn flag status method use to get OptIn screen shown status
	 * @param context Pass object use to get preference
	 */
	public static boolean isOptInShown(Context context){
		// Mode 0 is Context.MODE_PRIVATE.
		SharedPreferences preferences = context.getSharedPreferences(KEY_MLA_SHARED_PREFERENCES, 0);
		return preferences.getBoolean(KEY_IS_OPT_IN_SHOWN, false);
	}

	/**
	 * OptIn flag status method use to get ReInitiate OptIn status
	 * @param context Pass object use to get preference
	 */
	public static boolean isReInitiateOptInEnabled(Context context){
		SharedPreferences preferences = context.getSharedPreferences(KEY_MLA_SHARED_PREFERENCES, 0);

		return preferences.getBoolean(KEY_IS_OPT_IN_RE_INITIATE_ENABLED, false);
	}

	/**
	 * OptIn flag status method use to set OptIn screen shown status
	 * @param context Pass object use to set preference
	 * @param flag Pass boolean value.
	 */
	public static void setOptInShownFlag(Context context, boolean flag){
		SharedPreferences.Editor editor = context.getSharedPreferences(KEY_MLA_SHARED_PREFERENCES, 0).edit();
		editor.putBoolean(KEY_IS_OPT_IN_SHOWN, flag);
		// commit() writes to disk synchronously on the calling thread. Its boolean success result
		// is not checked.
		editor.commit();
	}

	/**
	 * OptIn flag status method use to set ReInitiate OptIn status
	 * @param context Pass object use to set preference
	 * @param flag Pass boolean value.
	 */
	public static void setReInitiateOptInFlag(Context context, boolean flag){
		SharedPreferences.Editor editor = context.getSharedPreferences(KEY_MLA_SHARED_PREFERENCES, 0).edit();
		editor.putBoolean(KEY_IS_OPT_IN_RE_INITIATE_ENABLED, flag);
		editor.commit();
	}

}
