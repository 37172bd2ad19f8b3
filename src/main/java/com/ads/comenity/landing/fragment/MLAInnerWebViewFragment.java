package com.ads.comenity.landing.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.comenity.R;
import com.ads.comenity.utility.base.MLABaseFragment;
import com.ads.comenity.utility.log.MLALogger;
import com.ads.comenity.utility.model.Theme;
import com.ads.comenity.utility.theme.MLAAlertThemeManager;
import com.ads.comenity.utility.theme.MLADataManager;
import com.ads.comenity.utility.theme.MLAThemeManager;
import com.ads.comenity.utility.util.MLAUIUtility;
import com.ads.comenity.utility.util.MLAUtility;

/**
 * Shows the URL from its arguments in an embedded WebView with back, forward, refresh and close
 * controls, an offline banner, and a network receiver that reloads when the connection comes back.
 */
public class MLAInnerWebViewFragment extends MLABaseFragment implements View.OnClickListener {

    /**
     * WebView reference.
     */
    private WebView mWebView;
    /**
     * Close button for closing the web view screen.
     */
    private TextView mCloseBtn;

    /**
     * Back navigation button for navigating to previous page in WebView.
     */
    private TextView mBackBtn;
    /**
     * Forward navigation button for navigating to forward page in WebView.
     */
    private TextView mForwardBtn;
    /**
     * Refresh button for reloading the current page in WebView.
     */
    private ImageView mRefreshBtn;

    /**
     * Bottom layout which holds back, forward and refresh button.
     */
    private LinearLayout mBottomlayout;

    /**
     * TextView showing the navigation bar title.
     */
    private TextView mTitleTextView;

    /**
     * Bundle data to set url.
     */
    private String mURL;

    /**
     * Bundle data to set navigation bar title.
     */
    private String mTitle;

    /**
     * Top navigation bar layout.
     */
    private RelativeLayout mTopBarLayout;

    /**
     * Linear layout which will come on screen, when there is no internet connection.
     */
    private LinearLayout mLowConnectivityLayout;

    /**
     * TextView which will be used to display a message that there is no internet connection.
     */
    private TextView mNotificationText;

    /**
     * Button, which when pressed removes the mLowConnectivityLayout from the screen.
     */
    private Button mCancelButton;
    /**
     * Activity reference.
     */
    private Activity activity;
    /**
     * Boolean to maintain is last url loaded is pdf url or not.
     */
    private boolean isPdf;
    /**
     * Broadcast receiver to check state of network.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Only a change to online acts here; going offline leaves the page and banner as they
            // are. The sticky broadcast that comes with each registration counts only while
            // nothing has loaded or the offline banner shows.
            if (MLAUtility.isOnline(context) && (!isInitialStickyBroadcast() || mWebView.getUrl() == null
                    || mLowConnectivityLayout.getVisibility() == View.VISIBLE)) {
                mLowConnectivityLayout.setVisibility(View.GONE);
                if (activity != null) {
                    MLAUIUtility.showProgressDialog(activity);
                }
                // Reloads the page the WebView last reached and falls back to the starting URL
                // when nothing has loaded yet, for example when the screen was opened offline.
                if (mWebView.getUrl() != null && !mWebView.getUrl().isEmpty()) {
                    mWebView.loadUrl(mWebView.getUrl());
                } else {
                    mWebView.loadUrl(mURL);
                }
            }
        }
    };
    private String TAG = MLAInnerWebViewFragment.class.getSimpleName();

    private boolean handleUrlOverLoading(String url) {
        boolean urlOverLoading = false;
        // A "tel:" URL opens the dialer instead of loading, and returning true keeps the WebView
        // from loading it.
        if (url != null && url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(url));
            getActivity().startActivity(intent);
            urlOverLoading = true;
        }
        return urlOverLoading;
    }

    /**
     * Both overloads compare URLs ignoring case, and both branches also require the fragment to
     * still have an activity.
     */
    private boolean isConnectionFailureError(WebView view, SslError error, WebResourceError resourceError) {
        // a connection failure when nothing has been loaded yet,
        // or when the failing url is the page currently shown by the webview
        return view.getOriginalUrl() == null && getActivity() != null
                || (Build.VERSION.SDK_INT >= 21 && error.getUrl().toString() != null
                && error.getUrl().toString().equalsIgnoreCase(view.getOriginalUrl())
                && getActivity() != null);
    }

    private boolean isConnectionFailureError(WebView view, WebResourceRequest request, WebResourceError error) {
        // a connection failure when nothing has been loaded yet,
        // or when the failing url is the page currently shown by the webview
        return view.getOriginalUrl() == null && getActivity() != null
                || (Build.VERSION.SDK_INT >= 21 && request.getUrl().toString() != null
                && request.getUrl().toString().equalsIgnoreCase(view.getOriginalUrl())
                && getActivity() != null);
    }

    /**
     * Returns an instance of {@link MLAInnerWebViewFragment}.
     *
     * @param args Bundle arguments.
     * @return instance of {@link MLAInnerWebViewFragment}.
     */
    public static MLAInnerWebViewFragment newInstance(final Bundle args) {
        MLAInnerWebViewFragment fragment = new MLAInnerWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setNavigationTextColor() {
        final Theme theme = MLADataManager.getMLABaseDataModel().getMLACardAppData().getTheme();
        // Skips the update when the fragment is not attached, since WebView callbacks can still
        // arrive then.
        if (isAdded()) {
            // Both states use the title color, and only the alpha shows availability: 1 when
            // possible, 0.7 when not.
            if (mWebView.canGoBack()) {
                mBackBtn.setTextColor(MLAThemeManager.parseColor(theme.getNavigationBarTitleColor()));
                mBackBtn.setAlpha(1f);
            } else {
                mBackBtn.setTextColor(MLAThemeManager.parseColor(theme.getNavigationBarTitleColor()));
                mBackBtn.setAlpha(0.7f);
            }
            if (mWebView.canGoForward()) {
                mForwardBtn.setTextColor(MLAThemeManager.parseColor(theme.getNavigationBarTitleColor()));
                mForwardBtn.setAlpha(1f);
            } else {
                mForwardBtn.setTextColor(MLAThemeManager.parseColor(theme.getNavigationBarTitleColor()));
                mForwardBtn.setAlpha(0.7f);
            }
        }
    }

    /**
     * Function to initialise and set view and themes.
     */
    private void setUIComponent() {
        mTitleTextView.setText(mTitle);
        MLAThemeManager.getInstance().setThemeForInnerWebViewFragment(getActivity(), mBottomlayout, mBackBtn, mForwardBtn, mTopBarLayout, mTitleTextView, mCloseBtn, mRefreshBtn);
        MLAAlertThemeManager.getInstance().showOptionalUpdate((AppCompatActivity) getActivity(), callBackInterface);
        setNavigationTextColor();
    }

    /**
     * Extracts data from bundle.
     */
    public void getDataFromBundle() {
        // Requires arguments with a non-null "KEY_WEB_VIEW_URL". It runs from onCreateView before
        // the first load, which reads mURL.
        Bundle b = getArguments();
        mTitle = b.getString("KEY_NAV_BAR_TITLE");
        String url = b.getString("KEY_WEB_VIEW_URL");
        // URLs containing the account center address for the current retailer string get extra
        // parameters added by appendAccountCenterWebUrl. All other URLs are used unchanged.
        if (url.contains("https://card-portal.example/" + getActivity().getString(R.string.mla_nac_current_retailer)))
            mURL = MLAUtility.appendAccountCenterWebUrl(getActivity(), url);
        else
            mURL = url;
    }


    /**
     * Callback method to be invoked when button is clicked.
     *
     * @param v Returns the view that is clicked.
     * @see View
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mla_web_button_close:
                if (((AppCompatActivity) getActivity()).getSupportActionBar() != null)
                    ((AppCompatActivity) getActivity()).getSupportActionBar().show();
                getActivity().onBackPressed();
                break;
            case R.id.mla_web_button_back:
                if (mWebView.canGoBack()) {
                    // Clearing isPdf lets onLoadResource redirect a PDF again after moving through
                    // the history.
                    isPdf = false;
                    mWebView.goBack();
                }
                break;
            case R.id.mla_web_button_forward:
                if (mWebView.canGoForward()) {
                    isPdf = false;
                    mWebView.goForward();
                }
                break;
            case R.id.mla_web_button_refresh:
                // Refresh reloads only when online; offline it shows the themed banner instead.
                if (MLAUtility.isOnline(getActivity())) {
                    MLAUIUtility.showProgressDialog(getActivity());
                    mWebView.reload();
                } else {
                    MLAUIUtility.hideProgressDialog();
                    mLowConnectivityLayout.setVisibility(View.VISIBLE);
                    MLAAlertThemeManager.getInstance().setOfflineCapabilityTheme(getActivity(), mLowConnectivityLayout, mNotificationText, mCancelButton);
                }
                break;
        }
    }

    /**
     * Creates the content view and initializes the view elements.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment.
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to. The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState The bundle to determine if fragment is newly created or recreated.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Cached for the receiver and WebView client callbacks, which use it for progress dialogs
        // and finishing checks.
        activity = getActivity();
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        }
        View view = inflater.inflate(R.layout.mla_web_view_activity_layout, container, false);
        getDataFromBundle();
        mWebView = (WebView) view.findViewById(R.id.mla_web_view);
        mBackBtn = (TextView) view.findViewById(R.id.mla_web_button_back);
        mForwardBtn = (TextView) view.findViewById(R.id.mla_web_button_forward);
        mRefreshBtn = (ImageView) view.findViewById(R.id.mla_web_button_refresh);
        mBottomlayout = (LinearLayout) view.findViewById(R.id.webview_bottom_layout);
        mLowConnectivityLayout = (LinearLayout) view.findViewById(R.id.mla_optional_update_root_layout);
        mCancelButton = (Button) view.findViewById(R.id.mla_button_notification_link);
        mNotificationText = (TextView) view.findViewById(R.id.mla_text_notification_title);
        mCloseBtn = (TextView) view.findViewById(R.id.mla_web_button_close);
        mTitleTextView = (TextView) view.findViewById(R.id.toobar_title);
        mTopBarLayout = (RelativeLayout) view.findViewById(R.id.top_nav_bar);

        // A horizontal swipe over the banner dismisses it, as the cancel button does.
        mLowConnectivityLayout.setOnTouchListener(new MLAWebViewSwipeListner());

        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLowConnectivityLayout.setVisibility(View.GONE);
            }
        });
        mBackBtn.setOnClickListener(this);
        mForwardBtn.setOnClickListener(this);
        mRefreshBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets some insecure content load inside secure pages on API 21 and
            // above.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Serves cached content, even stale, when it exists and uses the network only
            // otherwise.
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // Set before the first load, so tel: handling, error alerts and PDF redirection apply to
        // the first page too.
        mWebView.setWebViewClient(new MLAWebViewClient());
        // When offline nothing is loaded here; the network receiver loads mURL once connectivity
        // returns.
        if (MLAUtility.isOnline(getActivity())) {
            MLAUIUtility.showProgressDialog(activity);
            mWebView.loadUrl(mURL);
        } else {
            mLowConnectivityLayout.setVisibility(View.VISIBLE);
            MLAAlertThemeManager.getInstance().setOfflineCapabilityTheme(getActivity(), mLowConnectivityLayout, mNotificationText, mCancelButton);
        }
        setUIComponent();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(networkReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on each resume and unregistered on each pause, so connectivity changes
        // trigger the reload logic in networkReceiver while the page is in front.
        getActivity().registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * Replaces the URL and clears the title. It loads without the online check and without the
     * account center adjustment done in getDataFromBundle.
     */
    public void reload(String url) {
        //reset url
        mURL = url;
        mTitle = "";
        //load url
        mWebView.loadUrl(mURL);
        //reset topbar text
        mTitleTextView.setText(mTitle);
    }

    /**
     * <code>MLAWebViewClient</code> is a subclass of <code>WebViewClient</code> to check start,end and error when loading and viewing any page.
     */
    class MLAWebViewClient extends WebViewClient {

        /**
         * <p>Notify the host application that a page has started loading.
         * This method is called once for each main frame load so a page with iframes or framesets
         * will call onPageStarted one time for the main frame. This also means that
         * onPageStarted will not be called when the contents of an embedded frame changes,
         * i.e. clicking a link whose target is an iframe.
         *
         * @param view    The webView which is started loading.
         * @param url     The URL to be loaded.
         * @param favicon The Icon of the Page.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            MLALogger.d(TAG, url);
            super.onPageStarted(view, url, favicon);
            // History may have changed, so the back and forward buttons are refreshed on every
            // page start.
            setNavigationTextColor();
            // Shown on each main frame start and hidden again in onPageFinished.
            MLAUIUtility.showProgressDialog(activity);
        }

        /**
         * Notify the host application that a page has finished loading.
         * This method is called only for main frame.
         *
         * @param view The webView which is finished loading.
         * @param url  The URL of the page.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Skips hiding the dialog once the cached activity is finishing.
            if (!activity.isFinishing())
                MLAUIUtility.hideProgressDialog();
            setNavigationTextColor();
        }

        /**
         * Give the host application a chance to handle the url loading event.
         * To block loading return true to stop the request.
         * To allow the loading return false to let the WebView handle the loading itself.
         *
         * @param view    The webView is started loading.
         * @param request The request object to load.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            return handleUrlOverLoading(request.getUrl().toString());
        }

        /**
         * Give the host application a chance to handle the url loading event.
         * To block loading return true to stop the request.
         * To allow the loading return false to let the WebView handle the loading itself.
         *
         * @param view The webView is started loading.
         * @param url  The url is loading.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrlOverLoading(url);
        }

        /**
         * Report an error to the host application. These errors are unrecoverable
         * (e.g. 404, 500, etc). The errorCode parameter corresponds to one of the
         * {@code ERROR_*} constants.
         *
         * @param view        The WebView that is reporting the error.
         * @param errorCode   The error code corresponding to an ERROR_* value.
         * @param description A String describing the error.
         * @param failingUrl  The url that failed to load.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // Only a failure of the main page (failing URL equal to the original URL, ignoring
            // case) shows the alert. Failed subresources are ignored.
            if (failingUrl != null && failingUrl.equalsIgnoreCase(view.getOriginalUrl())) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    MLAAlertThemeManager.getInstance().showConnectionFailureAlert((AppCompatActivity) getActivity());
                }
            }
        }

        /**
         * Report web resource loading error to the host application. These errors usually indicate
         * inability to connect to the server. Note that unlike the deprecated version of the callback,
         * the new version will be called for any resource (iframe, image, etc), not just for the main
         * page. Thus, it is recommended to perform minimum required work in this callback.
         *
         * @param view    The WebView that is reporting the error.
         * @param request The originating request.
         * @param error   Information about the error occurred.
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {


            if (isConnectionFailureError(view, request, null) && getActivity() != null && !getActivity().isFinishing()) {
                MLAAlertThemeManager.getInstance().showConnectionFailureAlert((AppCompatActivity) getActivity());
            }
        }

        /**
         * Notify the host application that an HTTP error has been received from the server while
         * loading a resource. HTTP errors have status codes >= 400. This callback will be called
         * for any resource (iframe, image, etc), not just for the main page.
         *
         * @param view The WebView that received an HTTP error.
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // An HTTP status of 400 or more alerts only when it matches the page check, not for
            // every subresource.
            if (isConnectionFailureError(view, request, null) && getActivity() != null && !getActivity().isFinishing()) {
                MLAAlertThemeManager.getInstance().showConnectionFailureAlert((AppCompatActivity) getActivity());
            }
        }

        /**
         * Report an error of SSL in the host application.
         *
         * @param view    The WebView reporting the error.
         * @param handler The SslErrorHandler to allow or cancel loading if the SSL error is recoverable.
         * @param error   The SslError requested.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default implementation cancels the load; this override adds only logging and the
            // alert.
            super.onReceivedSslError(view, handler, error);
            MLALogger.e(TAG, "URL : " + error.getUrl() + "  SSL Primary Error : " + error.getPrimaryError());
            if (isConnectionFailureError(view, error, null) && getActivity() != null && !getActivity().isFinishing()) {
                MLAAlertThemeManager.getInstance().showConnectionFailureAlert((AppCompatActivity) getActivity());
            }
        }

        /**
         * Passes the request on to the default handling.
         *
         * @param view    The WebView that received an url request.
         * @param request url that started loading.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request.hasGesture()) {

            }
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Opens pdf resources through the Google Drive viewer.
         *
         * @param view The WebView that received an url request.
         * @param url  The url request.
         */
        @Override
        public void onLoadResource(WebView view, String url) {

            // isPdf makes the redirect happen once. Resources of the viewer page that end in "pdf"
            // do not redirect again until back or forward clears the flag. The match is
            // case-sensitive on the last three characters.
            if (!isPdf && url.endsWith("pdf")) {
                isPdf = true;
                String pdfUrl = url;
                // An URL already wrapped in the viewer is loaded as is, so it is never wrapped
                // twice.
                if (url.contains("https://drive.google.com/viewerng/viewer?embedded=true&url="))
                    pdfUrl = url;
                else
                    pdfUrl = "https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(url);
                mWebView.loadUrl(pdfUrl);
            }
        }
    }

    /**
     * Touch listener that hides the low connectivity layout on a horizontal swipe.
     */
    class MLAWebViewSwipeListner implements View.OnTouchListener {
        /**
         * Compared with MotionEvent.getX values, which are in pixels.
         */
        static final int MIN_DISTANCE = 100;
        private float downX, upX;

        public boolean onTouch(View v,MotionEvent event) {
            boolean flag = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                {
                    downX = event.getX();
                    // Consuming ACTION_DOWN is what makes the view receive the matching ACTION_UP.
                    flag = true;
                    break;
                }
                case MotionEvent.ACTION_UP:
                {
                    upX = event.getX();
                    float deltaX = downX - upX;
                    // Down at 300 and up at 150 gives deltaX 150, which hides the banner. Down at
                    // 300 and up at 250 gives 50, which leaves it. Either direction hides it.
                    if (Math.abs(deltaX) > MIN_DISTANCE) {
                        flag = true;
                        if (deltaX < 0) {
                            mLowConnectivityLayout.setVisibility(View.GONE);
                        }
                        if (deltaX > 0) {
                            mLowConnectivityLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
                }
            }
            return flag;
        }
    }
}
