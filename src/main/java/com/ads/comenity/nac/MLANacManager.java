package com.ads.comenity.nac;

import android.app.Application;
import android.content.Context;

import com.ads.comenity.R;
import com.ads.comenity.utility.constant.MLAAppConstants;
import com.ads.comenity.utility.log.MLALogger;
import com.ads.comenity.utility.util.MLAEncryption;
import com.galdavan.client.api.ADSAccountCenter;
import com.galdavan.client.api.Environment;

/**
 * This is singleton class for acts as a manager for ADSAccountCenter plugin.
 */
public class MLANacManager {

	private static MLANacManager mMlaNacManager;
	/**
	 * After the first successful creation the plugin is kept statically, and later calls ignore
	 * the application passed in.
	 */
	private static ADSAccountCenter mADSAccountCenterPlugin;

	/**
	 * Private constructor for the singleton.
	 */
	private MLANacManager() {
	}

	/**
	 * @return MLANacManager This method returns singleton MLANacManager
	 *         instance.
	 */
	public static MLANacManager getInstance() {

		{
			if (mMlaNacManager == null) {
				mMlaNacManager = new MLANacManager();
			}
			return mMlaNacManager;
		}

	}

	/**
	 * Get the NAC environment from the string resources.
	 *
	 * @return the nac environment
	 */
	private Environment getNACEnvironment(Context ctx) {
		// Matching ignores case. Any value that matches none of the constants falls back to QA.
		Environment environment = Environment.QA;
		String env = ctx.getString(R.string.nac_environment);
		if (env.equalsIgnoreCase(MLAAppConstants.BUILD_TYPE_DEV)
				|| env.equalsIgnoreCase(MLAAppConstants.BUILD_TYPE_DEBUG)
				|| env.equalsIgnoreCase(MLAAppConstants.BUILD_TYPE_DEVELOPMENT)) {
			environment = Environment.DEV;
		} else if (env.equalsIgnoreCase(MLAAppConstants.BUILD_TYPE_QA)) {
			environment = Environment.QA;
		} else if (env.equalsIgnoreCase(MLAAppConstants.BUILD_TYPE_PROD)
				|| env.equalsIgnoreCase(MLAAppConstants.BUILD_TYPE_PRODUCTION)) {
			environment = Environment.PROD;
		} else if (env.equalsIgnoreCase(MLAAppConstants.BUILD_TYPE_STAGE)) {
			environment = Environment.STAGE;
		}
		return environment;
	}

	/**
	 * This method returns ADSAccountCenter plugin instance.
	 * 
	 * @param application
	 *            - Application instance
	 * @return ADSAccountCenter instance
	 */
	public ADSAccountCenter getADSAccountCenterPlugin(Application application) {
		// Any exception during creation, including key decryption, is logged and returns null. The
		// cache stays empty, so the next call tries again.
		try {
			if (mADSAccountCenterPlugin == null) {
				mADSAccountCenterPlugin = new ADSAccountCenter(application,
						 getNACEnvironment(application),
						application.getString(R.string.mla_nac_current_retailer),
						MLAEncryption.decryption(application.getString(R.string.mla_nac_current_api_key)), null);
			}

		} catch (Exception e) {
			MLALogger.log("", e.getMessage());
			return null;
		}
		return mADSAccountCenterPlugin;
	}

}
