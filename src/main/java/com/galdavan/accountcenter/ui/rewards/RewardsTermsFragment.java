/*
 * Shows a rewards terms page in a web view and lets the user email the agreement. newInstance puts
 * the URL and title into the arguments. onCreate reads them and derives a base URL, and it must
 * run before onCreateView because setConfiguration hands that base URL to the LoadHtmlListener.
 * setConfiguration loads the page. When the first load finishes, a script passes the page body's
 * HTML to the listener, and the action bar's right button sends that captured HTML in a
 * SendAgreementRequest. Success and error responses from the bus are each shown as an alert.
 */
package com.galdavan.accountcenter.ui.rewards;

import com.squareup.otto.Subscribe;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.DismissTermsAndConditionsRequest;
import com.galdavan.accountcenter.network.model.request.sendagreement.SendAgreementRequest;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.error.SendAgreementError;
import com.galdavan.accountcenter.network.model.response.sendagreement.SendAgreementResponse;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.common.LoadHtmlListener;
import com.galdavan.accountcenter.ui.view.ADSWebView;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.utility.Utility;

import java.net.MalformedURLException;
import java.net.URL;

public class RewardsTermsFragment extends ADSNACFragment {
    public static final String URL_KEY = "URL";
    public static final String TITLE_KEY = "TITLE";
    private final String TAG = RewardsTermsFragment.class.getSimpleName();

    /**
     * Receives the page body HTML from the script bridge; the right action-bar button reads the
     * stored content from it when sending the agreement.
     */
    protected LoadHtmlListener loadHtmlListener;

    private  String pageURL;
    private  String title;
    private  String baseURL;

    private ADSWebView webContent;
    private RelativeLayout webviewContainer;
    private ProgressBar progressBar;

    /**
     * These two flags make the load callbacks act once per configuration; setConfiguration resets
     * both.
     */
    private boolean termsAndConditionsLoaded = false;
    private boolean termsAndConditionsLoadingStarted = false;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment RewardsTermsFragment.
     */
    public static RewardsTermsFragment newInstance(String pageURL, String windowTitle) {
        RewardsTermsFragment fragment = new RewardsTermsFragment();

        Bundle args = new Bundle();
        args.putString(URL_KEY, pageURL);
        args.putString(TITLE_KEY, windowTitle);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle getArgs = getArguments();
        if (getArgs != null) {
            pageURL = getArgs.getString(URL_KEY);
            title = getArgs.getString(TITLE_KEY);

            // If the URL is malformed, the stack trace is printed and baseURL stays null, which is
            // then what the LoadHtmlListener receives.
            try {
                URL url = new URL(pageURL);
                baseURL = url.getProtocol() + "://" + url.getHost();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_rewards_terms, container, false);
        // Replaces the inflated layout params so the view fills its parent with no top margin.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.topMargin = 0;
        view.setLayoutParams(lp);
        webContent = (ADSWebView) view.findViewById(R.id.adsnac_rewardsterms_wv_content);
        webviewContainer = (RelativeLayout) view.findViewById(R.id.adsnac_rewardsterms_webview_container);
        progressBar = (ProgressBar) view.findViewById(R.id.adsnac_rewardsterms_progress);
        // Must come after the findViewById calls, because setConfiguration uses the container, the
        // web view and the progress bar.
        setConfiguration();
        return view;
    }

    @Override
    protected void setConfiguration() {
        super.setConfiguration();

        webviewContainer.setBackgroundColor(Utility.parseColor(plugin.getStyleConfiguration().getBodyBackground()));

        // Exposes the listener to page scripts as HTMLOUT so the loaded body can be handed back
        loadHtmlListener = new LoadHtmlListener(getActivity(), webContent, baseURL);
        // The script run in onPageFinished calls window.HTMLOUT, so it depends on this exact name.
        webContent.addJavascriptInterface(loadHtmlListener, "HTMLOUT");
        termsAndConditionsLoaded = false;
        termsAndConditionsLoadingStarted = false;
        webContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs only on the first finished load, so later finishes (redirects, in-page
                // navigation) neither re-capture the HTML nor toggle visibility. The flags are
                // reset each time a new web view is configured.
                if(!termsAndConditionsLoaded) {
                    Log.i(TAG, "Finished Loading Url::::::::::" + url);
                    // Sends the innerHTML of the first body element to the listener's processHTML
                    // method, which is where the agreement content comes from.
                    view.loadUrl("javascript:window.HTMLOUT.processHTML(document.getElementsByTagName('body')[0].innerHTML);");
                    showWebView();
                    termsAndConditionsLoaded = true;
                    super.onPageFinished(view, url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Only the first page start swaps the web view for the progress bar; later starts
                // leave the visibility alone.
                if(!termsAndConditionsLoadingStarted) {
                    Log.d(TAG, "Loading Url::::::::::" + url);
                    hideWebView();
                    termsAndConditionsLoadingStarted = true;
                    super.onPageStarted(view, url, favicon);
                }
            }
        });
        // The page is loaded after the client is installed so that the first start and finish
        // events reach the handlers above.
        webContent.loadUrl(pageURL);
    }

    /**
     * The left button posts a dismiss request. The right button builds a SendAgreementRequest from
     * the app id, the session id, the configured email title and the HTML captured so far.
     */
    public void configureActionBar() {
        setActionBarTitle(title);
        setLeftListener(new ActionBarView.LeftButtonOnClickListener() {
            @Override
            public void onClick(View v) {
                bus.post(new DismissTermsAndConditionsRequest());
            }
        });

        setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bus.post(requestFactory.create(SendAgreementRequest.class)
                        .initialize(Utility.getAppId(getActivity()),
                                plugin.getApplicationConfiguration().getSessionId().getjSessionId(),
                                plugin.getContentConfiguration().getCertificatePresentmentEmailTitle(),
                                loadHtmlListener.getContent()));
            }
        });
    }

    @Subscribe
    public void onSendAgreementSuccess(SendAgreementResponse response) {
        // Success depends only on the return code matching SEND_AGREEMENT_SUCCESS as a string; any
        // other code falls through to the failure alert.
        if(response.getResponse().getClientReturnHeader().getReturnCode().equals(ReturnCode.SEND_AGREEMENT_SUCCESS.toString())) {
            // The success message's emailAddress placeholder is replaced with the current user's
            // profile email.
            Utility.alertOK(getActivity(),
                    Utility.replaceVariable("emailAddress",
                            plugin.getUser().getAccount().getProfile().getEmail().getEmail(),
                            plugin.getContentConfiguration().getCertificatePresentmentEmailTermsAndConditionsSuccessMessage()
                    ), false);
        } else {
            // Passing null shows the same failure alert without marking any error as handled.
            onSendAgreementError(null);
        }
    }

    @Subscribe
    public void onSendAgreementError(SendAgreementError error) {
        if (error != null) {
            // Marks the bus error as handled; a null error, as passed from the success handler,
            // skips this step.
            error.setHandled();
        }
        Utility.alertOneButtonTitle(getActivity(), plugin.getContentConfiguration().getAgreementDontAcceptWarningTitle(),
                plugin.getContentConfiguration().getCertificatePresentmentEmailTermsAndConditionsFailureMessage(),
                plugin.getContentConfiguration().getErrorGlobalCloseButtonLabel(), null);
    }

    private void hideWebView() {
        webContent.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void showWebView() {
        webContent.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }
}
