/*
 * Shows a page or an HTML snippet inside an ADSWebView, with an optional back, forward and refresh
 * bar. The newInstance factories store the settings as fragment arguments, and onCreate reads them
 * back into fields. onCreateView injects the plugin, finds the views and sets the margins, and
 * each onResume calls setConfiguration. For http addresses, setConfiguration either loads straight
 * into webContent or loads into a hidden tempWebView. In the second case the page's body HTML is
 * pushed through the HTMLOUT JavaScript bridge to LoadHtmlListener, which renders the processed
 * HTML back into webContent. Any other pageURL value is treated as HTML and rendered through the
 * template.
 */
package com.galdavan.accountcenter.ui.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ui.view.ADSWebView;
import com.galdavan.accountcenter.ui.view.WebViewNavigationView;
import com.galdavan.accountcenter.ui.view.interfaces.WebViewNavButton;
import com.galdavan.accountcenter.ui.view.interfaces.WebViewNavigationPressed;
import com.galdavan.accountcenter.utility.Utility;

import java.net.MalformedURLException;
import java.net.URL;

import javax.inject.Inject;

public class EmbeddableWebViewFragment extends Fragment {
    /**
     * Argument keys written by the newInstance factories and read back in onCreate.
     */
    protected static final String URL_KEY = "URL";
    protected static final String TITLE_KEY = "TITLE";
    protected static final String ENABLE_NAVIGATION = "ENABLE_NAVIGATION";
    protected static final String STRIP_CONTENT = "STRIP_CONTENT";
    protected static final String ID_KEY = "ID";


    /**
     * Holds either an address starting with "http", or raw HTML that setConfiguration renders
     * through the template.
     */
    protected String pageURL;
    protected String title;
    protected boolean enableNavigation = false;

    /**
     * After stepping back, this disables the back button when no earlier entry remains and enables
     * forward when a later one exists. webContent's onPageFinished also re-syncs both buttons once
     * the page loads.
     */
    private void handleBackButton() {

        webContent.goBack();
        if (!webContent.canGoBack()) {
            navigationView.disableBackButton();
        }

        if (webContent.canGoForward()) {
            navigationView.enableForwardButton();
        }
    }

    private void handleForwardButton() {

        webContent.goForward();
        if (!webContent.canGoForward()) {
            navigationView.disableForwardButton();
        }

        if (webContent.canGoBack()) {
            navigationView.enableBackButton();
        }
    }

    private void handleRefreshButton() {
        webContent.reload();
    }

    private void hideWebView() {
        webContent.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Defaults to no navigation bar and content stripping on.
     */
    public static EmbeddableWebViewFragment newInstance(String url, String title) {

        return newInstance(url, title, false, true);
    }

    /**
     * enableNavigation and stripContent must not be null, because putBoolean unboxes them.
     */
    public static EmbeddableWebViewFragment newInstance(String url, String title, final Boolean enableNavigation, final Boolean stripContent) {

        EmbeddableWebViewFragment fragment = new EmbeddableWebViewFragment();
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        args.putString(TITLE_KEY, title);
        args.putBoolean(ENABLE_NAVIGATION, enableNavigation);
        args.putBoolean(STRIP_CONTENT, stripContent);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves ENABLE_NAVIGATION unset, so onCreate reads false, and always turns stripping on. The
     * id later becomes the class of the div that LoadHtmlListener wraps around the body.
     */
    public static EmbeddableWebViewFragment newInstance(String url, String title, String id) {

        EmbeddableWebViewFragment fragment = new EmbeddableWebViewFragment();
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        args.putString(TITLE_KEY, title);
        args.putString(ID_KEY, id);
        args.putBoolean(STRIP_CONTENT, true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The PDF address is appended to the viewer address without encoding, and the intent is sent
     * with a text/html type so a browser-like app opens it.
     */
    public static void openPDFThroughGoogleDrive(Context c, String url) {
        Intent drive = new Intent(Intent.ACTION_VIEW);
        drive.setDataAndType(Uri.parse("http://drive.google.com/viewer?url=" + url), "text/html");
        c.startActivity(drive);
    }

    /**
     * Filled in onCreateView by Injector.inject, so it is null until the view has been created.
     */
    @Inject protected ADSNACPlugin plugin;

    protected ADSWebView webContent;
    protected RelativeLayout wrapper;
    protected WebViewNavigationView navigationView;
    protected ProgressBar progressBar;
    protected LoadHtmlListener loadHtmlListener;
    /**
     * Protocol and host of pageURL only, used by isPageHost and as the prefix for rewritten
     * relative links; it stays null when pageURL does not parse.
     */
    protected String baseURL;
    protected boolean stripHtmlContent = false;
    protected String id;

    /**
     * Called on every onResume, so each resume replaces the listener instead of adding another
     * one.
     */
    private void setClickListeners() {
        navigationView.setWebViewNavigationPressedListener(new WebViewNavigationPressed() {
            @Override
            public void onWebViewNavigationPressed(WebViewNavButton nav) {
                switch (nav) {
                    case BACK:
                        handleBackButton();
                        break;
                    case FORWARD:
                        handleForwardButton();
                        break;
                    case REFRESH:
                        handleRefreshButton();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void showWebView() {
        webContent.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    private boolean isPageHost(String url) {
        if (baseURL == null) {
            return false;
        }
        try {
            URL target = new URL(url);
            URL base = new URL(baseURL);
            return target.getHost().equalsIgnoreCase(base.getHost())
                    && (target.getProtocol().equalsIgnoreCase(base.getProtocol()) || "https".equalsIgnoreCase(target.getProtocol()));
        } catch (MalformedURLException e) {
            return false;
        }
    }

    /**
     * Does nothing before onCreateView has found the view. Before that point, the enableNavigation
     * field alone decides the bar's first visibility.
     */
    public void disableNavigation() {
        if (navigationView != null)
            navigationView.setVisibility(View.GONE);
    }

    public void enableNavigation() {
        if (navigationView != null)
            navigationView.setVisibility(View.VISIBLE);
    }

    public LoadHtmlListener getLoadHtmlListener() {
        return loadHtmlListener;
    }

    public ADSWebView getWebContent() {
        return webContent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads only the fragment arguments, so all settings come from the newInstance factories.
        // A missing key reads as null or false.
        Bundle savedBundle = getArguments();
        if (savedBundle != null) {
            pageURL = savedBundle.getString(URL_KEY);
            title = savedBundle.getString(TITLE_KEY);
            enableNavigation = savedBundle.getBoolean(ENABLE_NAVIGATION);
            stripHtmlContent = savedBundle.getBoolean(STRIP_CONTENT);
            id = savedBundle.getString(ID_KEY);
            try {
                URL url = new URL(pageURL);
                baseURL = url.getProtocol() + "://" + url.getHost();
            } catch (MalformedURLException e) {

                // On failure baseURL stays null, which makes isPageHost return false for every
                // link.
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Injected here rather than in onCreate, and setConfiguration, which reads plugin, runs
        // only later in onResume.
        Injector.inject(this);

        View v = inflater.inflate(R.layout.ads_fragment_generic_webview, container, false);

        // The cast expects the container to produce FrameLayout params; with a null container,
        // inflate leaves the params null.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
        params.topMargin = 0;
        v.setLayoutParams(params);

        webContent = (ADSWebView) v.findViewById(R.id.adsnac_genericwebview_wv_content);
        wrapper = (RelativeLayout) v.findViewById(R.id.adsnac_genericwebview_rl_wrapper);
        navigationView = (WebViewNavigationView) v.findViewById(R.id.adsnac_genericwebview_webnav_navigation);
        progressBar = (ProgressBar) v.findViewById(R.id.adsnac_genericwebview_progress);

        // The 48dp bottom margin is set only while the navigation view is shown; otherwise the
        // margin is reset to zero.
        if (enableNavigation) {
            navigationView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams webParam = (RelativeLayout.LayoutParams) webContent.getLayoutParams();
            webParam.bottomMargin = Utility.dpToPx(48);
            webContent.setLayoutParams(webParam);
        } else {
            RelativeLayout.LayoutParams webParams = (RelativeLayout.LayoutParams) webContent.getLayoutParams();
            webParams.bottomMargin = 0;
            webContent.setLayoutParams(webParams);
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Configuration has to come before the click listeners, and both run on every resume, so
        // returning to the fragment reloads the page.
        setConfiguration();
        setClickListeners();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    protected void setConfiguration() {

        // A new off-screen view is made on each call, but it is attached to wrapper only when
        // stripping is on.
        final ADSWebView tempWebView = new ADSWebView(getActivity());

        wrapper.setBackgroundColor(Utility.parseColor(plugin.getStyleConfiguration().getBodyBackground()));
        // pageURL must be non-null here. Both "http" and "https" values take this branch.
        if (pageURL.startsWith("http")) {
            // A non-empty id becomes the root class for the wrapper div; otherwise no div is
            // added.
            if (id != null && !id.isEmpty()) {
                loadHtmlListener = new LoadHtmlListener(getActivity(), webContent, baseURL, id);
            } else {
                loadHtmlListener = new LoadHtmlListener(getActivity(), webContent, baseURL);
            }
            tempWebView.getSettings().setJavaScriptEnabled(true);
            // Exposes loadHtmlListener to scripts in tempWebView as window.HTMLOUT, which the
            // onPageFinished script below calls.
            tempWebView.addJavascriptInterface(loadHtmlListener, "HTMLOUT");
            tempWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Sends the loaded body's inner HTML to LoadHtmlListener.processHTML. The
                    // temporary view is then detached, and the listener renders the result into
                    // webContent.
                    view.loadUrl("javascript:window.HTMLOUT.processHTML(document.getElementsByTagName('body')[0].innerHTML);");
                    showWebView();
                    wrapper.removeView(tempWebView);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Hides webContent and shows the spinner while any page in either view loads.
                    hideWebView();
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // Shows webContent again on an error so the spinner does not stay up.
                    showWebView();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Same-site links keep loading in the hidden view so they are stripped too;
                    // links to other sites load unchanged in webContent. Returning true marks the
                    // load as handled.
                    if (isPageHost(url)) {
                        view.loadUrl(url);
                    } else {
                        webContent.loadUrl(url);
                    }
                    return true;
                }
            });

            webContent.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Sets the bar buttons from webContent's real history after each load,
                    // including loads started outside the bar.
                    if (enableNavigation) {
                        if (webContent.canGoBack()) {
                            navigationView.enableBackButton();
                        } else {
                            navigationView.disableBackButton();
                        }

                        if (webContent.canGoForward()) {
                            navigationView.enableForwardButton();
                        } else {
                            navigationView.disableForwardButton();
                        }
                    }
                    showWebView();
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    hideWebView();
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    showWebView();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.endsWith(".pdf")) {
                        // On API 19 and 20 (above JELLY_BEAN_MR2, below LOLLIPOP) the PDF opens in
                        // the embedded Google Docs viewer in this view. Every other version hands
                        // it to an external app.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            view.loadUrl("https://docs.google.com/gview?embedded=true&url=" + url);
                        } else {
                            openPDFThroughGoogleDrive(getActivity(), url);
                        }
                    } else {
                        view.loadUrl(url);
                    }
                    return true;
                }
            });
            // Stripping loads the page hidden and shows only the processed body; without it
            // webContent shows the page as served.
            if (stripHtmlContent) {
                tempWebView.setVisibility(View.GONE);
                wrapper.addView(tempWebView);
                tempWebView.loadUrl(pageURL);
            } else {
                webContent.loadUrl(pageURL);
            }
        } else {
            // Non-http content is wrapped with the configured styles. The app's asset folder is
            // its base, so relative references resolve to bundled assets.
            webContent.loadDataWithBaseURL("file:///android_asset/", Utility.applyTemplate(getContext(), pageURL, plugin.getContentConfiguration().getStyles()), "text/html", "utf-8", null);
        }

    }
}
