package com.galdavan.accountcenter.utility;

import android.view.View;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.ui.ContainerFragment;
import com.galdavan.accountcenter.ui.securehome.SecureHome;

import javax.inject.Inject;

/**
 * SmallDeviceAnimationUtility class provides default implementation to check
 * for the display need of SDA on secure home page.
 * 
 */
public class SmallDeviceAnimationUtility {

	/**
	 * Injection setup for plugin
	 */
	protected @Inject
	ADSNACPlugin plugin;

	/**
	 * Injects necessary components.
	 */
	public SmallDeviceAnimationUtility() {

		// The plugin must be injected here because every method reaches the fragment controller
		// through it.
		Injector.inject(this);
	}

	/**
	 * @return instance of ContainerFragment.
	 */
	private ContainerFragment getContainerFragment() {
		return plugin.getFragmentController().getContainerFragment();
	}

	/**
	 * Clear SDA button animation for small devices.
	 */
	public void clearAnimation() {
		// The avatar is made visible even when no SecureHome or SDA exists.
		getContainerFragment().getProfileView().getAvatar().setVisibility(View.VISIBLE);
		final SecureHome secureHome = getContainerFragment().getSecureHomeFragment();
		// The SecureHome fragment or its SDA may not exist yet, so ending the animation is skipped
		// then.
		if (secureHome != null && secureHome.getSda() != null) {
			secureHome.getSda().endAnimation();
		}
	}

	/**
	 * Checks for whether to show SDA animation on small devices or not.
	 * 
	 * @return true, if display metrics are known and the container fragment
	 *         height is below the threshold for the screen density; false
	 *         otherwise.
	 */
	public boolean isShowAnimationForSmallDevices() {
		// This stays false unless a branch below matches.
		boolean isShow = false;

		// Without display metrics there is no density to test, so the result is false.
		if (Constants.metrics != null)
		{
			// Any single matching branch is enough to show the animation.
			if((Constants.metrics.densityDpi == 560 || Constants.metrics.densityDpi == 640) && (getContainerFragment().getContainerHeight() < 478) ||
			(Constants.metrics.densityDpi != 560 && Constants.metrics.densityDpi != 640)   && ( getContainerFragment().getContainerHeight() < 456) ||
			(Constants.metrics.densityDpi == 480)   && ( getContainerFragment().getContainerHeight() < 465 ))
			{
			isShow = true;
		}
			
		}
		return isShow;

	}
}
