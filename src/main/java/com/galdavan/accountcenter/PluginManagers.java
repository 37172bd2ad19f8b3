/*
 * Groups seven manager objects, covering rewards, configuration, user configuration, bar codes,
 * transactions and statements, behind injected package-visible fields. The constructor passes
 * itself to `Injector.inject`, so a plain `new PluginManagers()` requests that its fields be
 * filled.
 */
package com.galdavan.accountcenter;

import com.galdavan.accountcenter.accountactivity.StatementsManager;
import com.galdavan.accountcenter.accountactivity.TransactionsManager;
import com.galdavan.accountcenter.configuration.ConfigurationManager;
import com.galdavan.accountcenter.rewards.RewardsCertificatesManager;
import com.galdavan.accountcenter.rewards.RewardsTransactionManager;
import com.galdavan.accountcenter.services.BarCodeManager;

import javax.inject.Inject;

public class PluginManagers {
    @Inject
    RewardsCertificatesManager rewardsCertificatesManager;
    @Inject
    RewardsTransactionManager rewardsTransactionManger;
    @Inject
    ConfigurationManager configurationManager;
    @Inject
    UserConfigurationManager userConfigurationManager;
    @Inject
    BarCodeManager barCodeManager;
    @Inject
    TransactionsManager transactionsManager;
    @Inject
    StatementsManager statementsManager;

    public PluginManagers(){
        // Injection is requested before the constructor returns, so callers can use the fields as
        // soon as construction finishes.
        Injector.inject(this);
    }

}
