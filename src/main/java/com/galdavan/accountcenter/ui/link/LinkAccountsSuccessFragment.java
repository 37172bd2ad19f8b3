/*
 * Inflates the link-accounts success layout and keeps its headline, body and done button as
 * fields, filled on each resume from content configuration keys with bundled defaults. The title
 * comes from the configured link-account sign-in header text. Done tracks the tap and posts a
 * DismissalRequest for the hosting activity on the bus rather than navigating back.
 */
package com.galdavan.accountcenter.ui.link;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.AnalyticsPage;
import com.galdavan.accountcenter.ui.view.TextViewBody;
import com.galdavan.accountcenter.ui.view.TextViewHeadline;

/**
 * Confirms that the accounts are linked. Done ends the linking workflow, which leaves the plug-in
 * when linking was its first route.
 */
@AnalyticsPage("NAC:Secure:LinkAccounts:Success")
public class LinkAccountsSuccessFragment extends ADSNACFragment {

    private TextViewHeadline headline;
    private TextViewBody body;
    private ADSButtonStickyView doneButton;

    /**
     * The flag goes through the base class's argument helper; onResume passes the resulting
     * hideBackButton value to the action bar's dismissal setup.
     */
    public static LinkAccountsSuccessFragment newInstance(boolean hideBackButton) {
        LinkAccountsSuccessFragment fragment = new LinkAccountsSuccessFragment();
        fragment.addHideBackButtonArgument(hideBackButton);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Injection happens here, before any click can reach the done listener.
        Injector.inject(this);
        view = inflater.inflate(R.layout.ads_fragment_link_accounts_success, container, false);
        headline = (TextViewHeadline) view.findViewById(R.id.adsnac_link_success_tv_headline);
        body = (TextViewBody) view.findViewById(R.id.adsnac_link_success_tv_body);
        doneButton = (ADSButtonStickyView) view.findViewById(R.id.adsnac_link_success_bt_done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnalytics.trackAction("nac.buttonClick", "NAC:Secure:LinkAccounts:Success:Done");
                // The request carries the hosting activity; whatever handles it on the bus decides
                // how the dismissal happens.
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
        // Clearing the right listener keeps a listener set by another screen on the shared action
        // bar from acting here.
        setRightListener(null);
        getSharedActionBar().setUpLeftListenerForDismissal(getActivity(), hideBackButton);
        // The title reuses the sign-in header text from content configuration and, unlike the
        // texts below, has no bundled default here.
        setActionBarTitle(plugin.getContentConfiguration().getLinkAccountSignInHeaderText());
        // Each text shows the configured value for its key when there is one and the bundled
        // string otherwise, and is set again on every resume.
        headline.setText(plugin.getContentConfigurationValue("linkAccountsSuccessHeadline", getString(R.string.adsnac_link_success_headline)));
        body.setText(plugin.getContentConfigurationValue("linkAccountsSuccessBody", getString(R.string.adsnac_link_success_body)));
        doneButton.setLabel(plugin.getContentConfigurationValue("linkAccountsSuccessButton", getString(R.string.adsnac_link_success_button)));
    }
}
