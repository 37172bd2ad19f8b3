/*
 * Reuses the promo screen's layout and fills its texts in onResume from content configuration,
 * with string resources as fallback. "Link" hands off to the LINK_ACCOUNTS workflow without
 * stamping anything. "Not now" stamps the current time into the injected ApplicationConfiguration,
 * posts the changed configuration, and then posts a dismissal on the bus.
 */
package com.galdavan.accountcenter.ui.link;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.ApplicationConfigurationChanged;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.ADSTextViewLink;
import com.galdavan.accountcenter.ui.view.AnalyticsPage;
import com.galdavan.accountcenter.ui.view.TextViewBody;
import com.galdavan.accountcenter.ui.view.TextViewHeadline;

import javax.inject.Inject;

/**
 * Reminds an unlinked user that the accounts can be linked. "Link" starts the linking workflow;
 * "Not now" stamps the last nag time and ends the workflow that showed this screen.
 */
@AnalyticsPage("NAC:Public:LinkAccounts:Nag")
public class LinkNagFragment extends ADSNACFragment {

    /**
     * Filled by Injector.inject in onCreateView. Only the "Not now" handler writes to it.
     */
    @Inject protected ApplicationConfiguration appConfig;

    private TextViewHeadline headline;
    private TextViewBody body;
    private ADSButtonStickyView linkButton;
    private ADSTextViewLink notNow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Injection runs here, so appConfig is set before any click handler can read it.
        Injector.inject(this);
        // This is the promo layout, so the ids below are the promo screen's ids.
        view = inflater.inflate(R.layout.ads_fragment_link_accounts_promo, container, false);
        headline = (TextViewHeadline) view.findViewById(R.id.adsnac_link_promo_tv_headline);
        body = (TextViewBody) view.findViewById(R.id.adsnac_link_promo_tv_body);
        linkButton = (ADSButtonStickyView) view.findViewById(R.id.adsnac_link_promo_bt_link);
        notNow = (ADSTextViewLink) view.findViewById(R.id.adsnac_link_promo_tvl_not_now);
        // The not-now link is made visible explicitly on this screen.
        notNow.setVisibility(View.VISIBLE);

        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnalytics.trackAction("nac.buttonClick", "NAC:Public:LinkAccounts:Nag:Link");
                // Leaving by "Link" leaves the last nag time as it was, so only "Not now" moves
                // it.
                bus.post(new RouteChangeRequest(WorkflowRegistry.LINK_ACCOUNTS, TransitionType.SLIDE_HORIZONTAL));
            }
        });
        notNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnalytics.trackAction("nac.buttonClick", "NAC:Public:LinkAccounts:Nag:NotNow");
                // The value is epoch milliseconds from the system clock. It is set before the
                // change is posted, so subscribers see the new time.
                appConfig.setLastLinkNagTime(System.currentTimeMillis());
                // The configuration change is posted before the dismissal, so it is on the bus
                // before the screen goes away.
                bus.post(new ApplicationConfigurationChanged(appConfig));
                bus.post(new DismissalRequest(getActivity()));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showActionBar();
        setActionBarTransparent(false);
        // A null listener leaves the right action bar button with no handler.
        setRightListener(null);
        // Each text is the content configuration value for its key, or the bundled string if no
        // value is configured. Reading them in onResume means they are taken again each time the
        // screen returns. The headline, body and button use the promo screen's keys; only the
        // not-now text has a nag key.
        setActionBarTitle(plugin.getContentConfigurationValue("linkAccountsPromoTitle", getString(R.string.adsnac_link_promo_title)));
        headline.setText(plugin.getContentConfigurationValue("linkAccountsPromoHeadline", getString(R.string.adsnac_link_promo_headline)));
        body.setText(plugin.getContentConfigurationValue("linkAccountsPromoBody", getString(R.string.adsnac_link_promo_body)));
        linkButton.setLabel(plugin.getContentConfigurationValue("linkAccountsPromoButton", getString(R.string.adsnac_link_promo_button)));
        notNow.setText(plugin.getContentConfigurationValue("linkAccountsNagNotNow", getString(R.string.adsnac_link_nag_not_now)));
    }

    @Override
    public boolean shouldAllowPrompt() {
        // This screen returns false, so it opts out of prompts.
        return false;
    }
}
