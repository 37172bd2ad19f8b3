/*
 * Supplies BaseAgreementFragment with the EULA title and URL from the plugin's content
 * configuration, hides the email button when created, and passes the user's accept or decline to
 * the callback given to newInstance.
 */
package com.galdavan.accountcenter.ui.signin;

import android.os.Bundle;

import com.galdavan.accountcenter.ui.common.BaseAgreementFragment;
import com.galdavan.accountcenter.ui.view.AnalyticsPage;

@AnalyticsPage(value="NAC:Secure:TermsAndConditions")
public class EULAFragment extends BaseAgreementFragment{
    public interface AgreementAcknowledgementCallback{
        void onAccept();
        void onDecline();
    }

    /**
     * Set only through newInstance and not kept in the arguments Bundle. The accept and decline
     * overrides call it without a null check, so the fragment must be built with newInstance and a
     * non-null callback.
     */
    private AgreementAcknowledgementCallback agreementAcknowledgementCallback;

    private void setAgreementAcknowledgementCallback(AgreementAcknowledgementCallback agreementAcknowledgementCallback){
        this.agreementAcknowledgementCallback = agreementAcknowledgementCallback;
    }

    @Override
    protected String fetchAgreementTitle(){
        return plugin.getContentConfiguration().getEulaTitle();
    }

    @Override
    protected String fetchAgreementUrl(){
        return plugin.getContentConfiguration().getEulaUrl();
    }

    @Override
    protected void onAgreementAccepted(){
        agreementAcknowledgementCallback.onAccept();
    }

    @Override
    protected void onAgreementDeclined(){
        agreementAcknowledgementCallback.onDecline();
    }

    /**
     * Use this factory instead of the constructor, because the callback can be supplied only here.
     */
    public static EULAFragment newInstance(AgreementAcknowledgementCallback agreementAcknowledgementCallback){
        EULAFragment eulaFragment = new EULAFragment();
        eulaFragment.setAgreementAcknowledgementCallback(agreementAcknowledgementCallback);
        return eulaFragment;
    }

    @Override
    public boolean shouldAllowPrompt() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        hideEmailButton();
    }
}
