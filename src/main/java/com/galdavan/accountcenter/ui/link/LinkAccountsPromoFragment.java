/*
 * Inflates the link-accounts promo layout and keeps its headline, body and button, filling their
 * texts on each resume. Each text is looked up by a content configuration key, with the bundled
 * string as the default. The button tracks the tap and posts an SSO sign-in route request on the
 * bus. The action bar's left button is set up for dismissal, in a way that depends on the
 * hideBackButton argument.
 */
package com.galdavan.accountcenter.ui.link;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.AnalyticsPage;
import com.galdavan.accountcenter.ui.view.TextViewBody;
import com.galdavan.accountcenter.ui.view.TextViewHeadline;

/**
 * Explains account linking and starts it: the button routes to the SSO sign-in, where the user
 * signs in to the account to link. Configured content texts win over the bundled strings.
 */
@AnalyticsPage("NAC:Public:LinkAccounts")
public class LinkAccountsPromoFragment extends ADSNACFragment {

    /**
     * Held as fields so onResume can set their texts after the view is built.
     */
    private TextViewHeadline headline;
    private TextViewBody body;
    private ADSButtonStickyView linkButton;

    /**
     * The flag goes through the base class's argument helper; onResume hands the resulting
     * hideBackButton value to the action bar's dismissal setup.
     */
    public static LinkAccountsPromoFragment newInstance(boolean hideBackButton) {
        LinkAccountsPromoFragment fragment = new LinkAccountsPromoFragment();
        fragment.addHideBackButtonArgument(hideBackButton);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Injection happens here, before any click can reach the listener below.
        Injector.inject(this);
        view = inflater.inflate(R.layout.ads_fragment_link_accounts_promo, container, false);
        headline = (TextViewHeadline) view.findViewById(R.id.adsnac_link_promo_tv_headline);
        body = (TextViewBody) view.findViewById(R.id.adsnac_link_promo_tv_body);
        linkButton = (ADSButtonStickyView) view.findViewById(R.id.adsnac_link_promo_bt_link);
        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnalytics.trackAction("nac.buttonClick", "NAC:Public:LinkAccounts:Link");
                // The route request carries only the destination and the transition, with no
                // custom data.
                bus.post(new RouteChangeRequest(WorkflowRegistry.SSO_SIGN_IN, TransitionType.SLIDE_HORIZONTAL));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showActionBar();
        setActionBarTransparent(false);
        // Clearing the right listener keeps a listener set by another screen on the shared action
        // bar from acting here.
        setRightListener(null);
        getSharedActionBar().setUpLeftListenerForDismissal(getActivity(), hideBackButton);
        // Texts are set again on every resume, so each shows the configured value for its key when
        // there is one and the bundled string otherwise.
        setActionBarTitle(plugin.getContentConfigurationValue("linkAccountsPromoTitle", getString(R.string.adsnac_link_promo_title)));
        headline.setText(plugin.getContentConfigurationValue("linkAccountsPromoHeadline", getString(R.string.adsnac_link_promo_headline)));
        body.setText(plugin.getContentConfigurationValue("linkAccountsPromoBody", getString(R.string.adsnac_link_promo_body)));
        linkButton.setLabel(plugin.getContentConfigurationValue("linkAccountsPromoButton", getString(R.string.adsnac_link_promo_button)));
    }
}
