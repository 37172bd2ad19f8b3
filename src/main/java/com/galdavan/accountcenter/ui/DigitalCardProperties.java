/*
 * Builds card image URLs and the card number color from plugin configuration, each keyed by a card
 * image key. The key comes from the user's account flags when they exist. Reading it also stores
 * it in the application configuration and posts a change event on the bus, so later calls without
 * a user can reuse the stored key.
 */
package com.galdavan.accountcenter.ui;

import com.squareup.otto.Bus;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.ApplicationConfigurationChanged;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.configuration.settings.BaseConfigUrl;
import com.galdavan.accountcenter.configuration.settings.User;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

public class DigitalCardProperties {
	@Inject ADSNACPlugin plugin;
	@Inject BaseConfigUrl baseConfigUrl;
	@Inject Bus bus;
	
	public DigitalCardProperties() {
		Injector.inject(this);
	}
	
	/**
	 * Differs from getCardFrontImageUrl only in the first boolean passed to getCardImagePath,
	 * which is false here.
	 */
	public String getCardBackImageUrl() {
		return plugin.getFunctionalConfiguration().getNativeWebBaseUrl() + plugin.getContentConfiguration().getRetailerName() + plugin.getFunctionalConfiguration().getCardImagePath( getImageKey(), false, false);
	}
	
	public String getCardFrontImageUrl() {
		return plugin.getFunctionalConfiguration().getNativeWebBaseUrl() + plugin.getContentConfiguration().getRetailerName() + plugin.getFunctionalConfiguration().getCardImagePath(getImageKey(), true, false);
	}
	
	public int getCardNumberColor() {
		return Utility.parseColor(plugin.getFunctionalConfiguration().getCardNumberColor( getImageKey() ));
	}
	
	public String getCardSpinnerImageUrl() {
		return Utility.getImageUrl(baseConfigUrl, plugin.getContentConfiguration().getDigitalCardDisplaySpinner());
	}
	
	/**
	 * The user is read again on every call, so each URL or color lookup with flags present posts a
	 * new ApplicationConfigurationChanged event.
	 */
	String getImageKey() {
		User user = plugin.getUser();
		ApplicationConfiguration config = plugin.getApplicationConfiguration();

		String cardImageKey;
		// A missing user, account, business rules or user flags each selects the default key.
		if (user == null || user.getAccount() == null ||
				user.getAccount().getBusinessRules() == null ||
				user.getAccount().getBusinessRules().getUserFlags() == null) {
			cardImageKey = "card-image-default";
		} else {
			// The flag value is written into the configuration and announced on the bus so that
			// listeners see the current key.
			cardImageKey = user.getAccount().getBusinessRules().getUserFlags().getString("card-image");
			
			if (config != null) {
				config.setCardImageKey(cardImageKey);
				this.bus.post(new ApplicationConfigurationChanged(config));
			}
		}

		// Without user flags, fall back to the card image key remembered in the application configuration
		if(cardImageKey.equals("card-image-default") && config != null && config.getCardImageKey() != null) {
			cardImageKey = config.getCardImageKey();
		}

		return cardImageKey;
	}

}
