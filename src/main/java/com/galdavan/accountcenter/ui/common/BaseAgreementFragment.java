package com.galdavan.accountcenter.ui.common;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.error.SendAgreementError;
import com.galdavan.accountcenter.network.model.response.sendagreement.SendAgreementResponse;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.ADSWebView;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.utility.Utility;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * An agreement the user must accept or decline (EULA, bill pay agreement): the agreement page,
 * accept and decline buttons, and optionally an email button that sends the text to the user.
 */
public abstract class BaseAgreementFragment extends ADSNACFragment {

    private static final String FAILURE_TITLE = "An Error Has Occurred";

    private ADSWebView webContent;
    private ProgressBar progressBar;
    private Button emailButton;
    private LoadHtmlListener loadHtmlListener;
    private boolean emailHidden;
    private boolean contentLoaded;

    protected abstract String fetchAgreementTitle();

    protected abstract String fetchAgreementUrl();

    protected abstract void onAgreementAccepted();

    protected abstract void onAgreementDeclined();

    /**
     * Message shown once the agreement was emailed; "emailAddress" is replaced by the address.
     */
    protected String fetchAgreementEmailConfirmationMessage() {
        return plugin.getContentConfiguration().getCertificatePresentmentEmailTermsAndConditionsSuccessMessage();
    }

    protected void onEmailClicked() {
        // Agreements that can be emailed override this.
    }

    protected void onBackClicked() {
        onAgreementDeclined();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.ads_fragment_agreement, container, false);
        webContent = (ADSWebView) view.findViewById(R.id.adsnac_agreement_wv_content);
        progressBar = (ProgressBar) view.findViewById(R.id.adsnac_agreement_progress);
        emailButton = (Button) view.findViewById(R.id.adsnac_agreement_bt_email);

        view.findViewById(R.id.adsnac_agreement_bt_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAgreementAccepted();
            }
        });
        view.findViewById(R.id.adsnac_agreement_bt_decline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAgreementDeclined();
            }
        });
        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmailClicked();
            }
        });
        emailButton.setVisibility(emailHidden ? View.GONE : View.VISIBLE);

        // The page body is captured through HTMLOUT, so it can be emailed as shown.
        loadHtmlListener = new LoadHtmlListener(getActivity(), webContent, baseUrl(fetchAgreementUrl()));
        webContent.getSettings().setJavaScriptEnabled(true);
        webContent.addJavascriptInterface(loadHtmlListener, "HTMLOUT");
        webContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                progressBar.setVisibility(View.GONE);
                if (!contentLoaded) {
                    contentLoaded = true;
                    webView.loadUrl("javascript:window.HTMLOUT.processHTML(document.getElementsByTagName('body')[0].innerHTML);");
                }
            }
        });
        webContent.loadUrl(fetchAgreementUrl());
        return view;
    }

    /**
     * Protocol and host of the agreement page, used to make its relative links absolute.
     */
    private static String baseUrl(String pageUrl) {
        try {
            URL url = new URL(pageUrl);
            return url.getProtocol() + "://" + url.getHost();
        } catch (MalformedURLException e) {
            return "";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(fetchAgreementTitle());
        setLeftListener(new ActionBarView.LeftButtonOnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        }, hideBackButton);
    }

    protected void hideEmailButton() {
        emailHidden = true;
        if (emailButton != null) {
            emailButton.setVisibility(View.GONE);
        }
    }

    protected void hideBackButton() {
        hideBackButton = true;
        if (getSharedActionBar() != null && isResumed()) {
            getSharedActionBar().hideBackButton();
        }
    }

    /**
     * The agreement body as loaded, or null before the page has finished loading.
     */
    protected String fetchContent() {
        return loadHtmlListener == null ? null : loadHtmlListener.getContent();
    }

    protected void sendAgreementSuccessHandler(SendAgreementResponse response) {
        if (ReturnCode.SEND_AGREEMENT_SUCCESS.toString().equals(
                response.getResponse().getClientReturnHeader().getReturnCode())) {
            String message = Utility.replaceVariable("emailAddress",
                    plugin.getUser().getAccount().getProfile().getEmail().getEmail(),
                    fetchAgreementEmailConfirmationMessage());
            Utility.alertOK(getActivity(), message, false);
        } else {
            sendAgreementFailureHandler(null);
        }
    }

    protected void sendAgreementFailureHandler(SendAgreementError error) {
        if (error != null) {
            error.setHandled();
        }
        Utility.alertOneButtonTitle(getActivity(), plugin.getContentConfiguration().getAgreementDontAcceptWarningTitle(),
                plugin.getContentConfiguration().getGlobalGenericError(),
                plugin.getContentConfiguration().getErrorGlobalCloseButtonLabel(), null);
    }

    protected void displayAgreementError() {
        Utility.alertOneButtonTitle(getActivity(), FAILURE_TITLE, plugin.getContentConfiguration().getGlobalGenericError(),
                plugin.getContentConfiguration().getErrorGlobalCloseButtonLabel(), null);
    }
}
