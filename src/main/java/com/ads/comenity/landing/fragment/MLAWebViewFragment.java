/*
 * Shows a themed in-app browser for a URL taken from the fragment arguments, with back, forward
 * and refresh controls and a dismissible offline banner. onCreateView reads the arguments, wires
 * the views and WebView settings, then either loads the URL behind a progress dialog or shows the
 * banner when offline. A connectivity receiver registered in onResume and removed in onPause
 * reloads the page once the device is online again. The inner WebViewClient keeps the progress
 * dialog and the navigation dimming in step with page loads, reroutes PDF resources through an
 * embedded online viewer, sends tel: links to the dialer and raises a connection-failure alert for
 * errors on the main page. The isPdf flag is shared between the client and the navigation handlers
 * so that a PDF is wrapped only once.
 */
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
import android.util.Log;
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

public class MLAWebViewFragment extends MLABaseFragment implements View.OnClickListener {
    private String mTitle;
    /**
     * Final address to load, set by getDataFromBundle; the receiver falls back to it when the
     * WebView has no current URL.
     */
    private String mURL;
    private WebView mWebView;
    private TextView mBackBtn, mForwardBtn;
    private ImageView mRefreshBtn;
    private LinearLayout mBottomlayout;
    private LinearLayout mLowConnectivityLayout;
    private TextView mNotificationText;
    private Button mCancelButton;
    /**
     * Captured in onCreateView so the client callbacks and the receiver can reach the activity
     * without calling getActivity() each time.
     */
    private Activity activity;
    /**
     * Set when a PDF resource has been redirected to the viewer; back, forward and onPause clear
     * it so the next PDF can be wrapped again.
     */
    private boolean isPdf;
    private String TAG = MLAWebViewFragment.class.getSimpleName();

    private boolean isConnectionFailureError(WebView view, SslError error, WebResourceError resourceError) {
        // Because && binds tighter than ||, this is true either when nothing has loaded yet (no
        // original URL) or, on API 21+, when the failing URL matches the original URL ignoring
        // case; both halves also need an attached activity. The third argument is not read.
        return view.getOriginalUrl() == null && getActivity()!= null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && error.getUrl().toString() != null && error.getUrl().toString().equalsIgnoreCase(view.getOriginalUrl()) && getActivity() != null;
    }

    private boolean isConnectionFailureError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Same test as the SslError overload but reads the URL from the request, so only failures
        // of the page itself count, not of its sub-resources; a failing image whose URL differs
        // from the original URL returns false.
        return view.getOriginalUrl() == null && getActivity()!= null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request.getUrl().toString() != null && request.getUrl().toString().equalsIgnoreCase(view.getOriginalUrl()) && getActivity() != null;
    }

    /**
     * Registered in onResume and unregistered in onPause; the two calls must stay paired, since
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The sticky broadcast that comes with each registration counts only while
            // nothing has loaded or the offline banner shows.
            if (MLAUtility.isOnline(context) && (!isInitialStickyBroadcast() || mWebView.getUrl() == null
                    || mLowConnectivityLayout.getVisibility() == View.VISIBLE)) {
                if (activity != null) {
                    MLAUIUtility.showProgressDialog(activity);
                }
                mLowConnectivityLayout.setVisibility(View.INVISIBLE);
                // Reloads the page the user had reached rather than restarting at the entry URL;
                // only before any load does it fall back to mURL.
                if(mWebView.getUrl() != null && !mWebView.getUrl().isEmpty()) {
                    mWebView.loadUrl(mWebView.getUrl());
                } else {
                    mWebView.loadUrl(mURL);
                }
            }
        }
    };

    /**
     * Callers must supply KEY_WEB_VIEW_URL in the bundle, because getDataFromBundle calls contains
     * on it without a null check.
     */
    public static MLAWebViewFragment newInstance(Bundle data) {
        MLAWebViewFragment mMLAWebViewFragment = new MLAWebViewFragment();
        mMLAWebViewFragment.setArguments(data);
        return mMLAWebViewFragment;
    }

    /**
     * Both buttons always get the theme's navigation title color; only the alpha shows
     * availability, 1 when there is history in that direction and 0.7 when there is none. The
     * isAdded guard matters because the WebView callbacks can run after the fragment is detached.
     */
    private void setNavigationTextColor() {
        Theme theme = MLADataManager.getMLABaseDataModel().getMLACardAppData().getTheme();
        if (isAdded()) {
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

    private void setUIComponent() {
        // Themes the bottom bar and buttons, then offers the optional-update alert through
        // callBackInterface before the first dimming pass.
        MLAThemeManager.getInstance().setThemeForWebViewFragment(getActivity(), mBottomlayout, mBackBtn, mForwardBtn, mRefreshBtn);
        MLAAlertThemeManager.getInstance().showOptionalUpdate((AppCompatActivity) getActivity(), callBackInterface);
        setNavigationTextColor();
    }

    /**
     * Must run before the WebView loads, since it sets mURL; it also needs an attached activity
     * for the string resource and toolbar title.
     */
    public void getDataFromBundle() {
        Bundle data = getArguments();
        mTitle = data.getString("KEY_NAV_BAR_TITLE");
        String webviewUrl = data.getString("KEY_WEB_VIEW_URL");
        // Only URLs that contain the account-center prefix for the current retailer string
        // resource are rewritten through appendAccountCenterWebUrl; every other URL is used as
        // given.
        if (webviewUrl.contains("https://accountcenter.example/" + getActivity().getString(R.string.mla_nac_current_retailer))) {
            mURL = MLAUtility.appendAccountCenterWebUrl(getActivity(), webviewUrl);
        } else {
            mURL = webviewUrl;
        }
        MLAThemeManager.getInstance().setToolBarTitle((AppCompatActivity) getActivity(), mTitle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mla_web_button_back:
                if (mWebView.canGoBack()) {
                    // Clearing the flag lets a PDF reached again through history be re-wrapped by
                    // onLoadResource.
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
                if (MLAUtility.isOnline(getActivity())) {
                    MLAUIUtility.showProgressDialog(getActivity());
                    mWebView.reload();
                } else {
                    // When offline, the refresh control hides any spinner and shows the themed
                    // offline banner instead of reloading.
                    MLAUIUtility.hideProgressDialog();
                    mLowConnectivityLayout.setVisibility(View.VISIBLE);
                    MLAAlertThemeManager.getInstance().setOfflineCapabilityTheme((AppCompatActivity) getActivity(), mLowConnectivityLayout, mNotificationText, mCancelButton);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        activity = getActivity();
        View mView = inflater.inflate(R.layout.mla_web_view_template, container, false);

        // Runs before the views are bound so mURL and the toolbar title are ready for the initial
        // load below.
        getDataFromBundle();
        mWebView = (WebView) mView.findViewById(R.id.mla_web_view);
        mBackBtn = (TextView) mView.findViewById(R.id.mla_web_button_back);
        mForwardBtn = (TextView) mView.findViewById(R.id.mla_web_button_forward);
        mRefreshBtn = (ImageView) mView.findViewById(R.id.mla_web_button_refresh);
        mBottomlayout = (LinearLayout) mView.findViewById(R.id.web_view_bottom_layout);
        mLowConnectivityLayout = (LinearLayout) mView.findViewById(R.id.mla_optional_update_root_layout);
        mCancelButton = (Button) mView.findViewById(R.id.mla_button_notification_link);
        mNotificationText = (TextView) mView.findViewById(R.id.mla_text_notification_title);
        // Lets the banner be dismissed by a horizontal swipe as well as by the cancel button.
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
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP sub-resources on API 21 and
            // later.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Serves cached copies when present, even stale ones, and uses the network only on a
            // cache miss.
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // The client is attached before the first loadUrl so that load already drives the progress
        // dialog and error handling.
        mWebView.setWebViewClient(new MLAWebViewClient());
        if (MLAUtility.isOnline(getActivity())) {
            MLAUIUtility.showProgressDialog(activity);
            mWebView.loadUrl(mURL);
        } else {
            mLowConnectivityLayout.setVisibility(View.VISIBLE);
            MLAAlertThemeManager.getInstance().setOfflineCapabilityTheme((AppCompatActivity) getActivity(), mLowConnectivityLayout, mNotificationText, mCancelButton);
        }
        setUIComponent();
        return mView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resetting here means a PDF link is wrapped again after the fragment resumes.
        isPdf = false;
        getActivity().unregisterReceiver(networkReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(networkReceiver, intentFilter);
    }

    class MLAWebViewSwipeListner implements View.OnTouchListener {

        /**
         * Minimum horizontal travel in pixels, as MotionEvent.getX reports, for an ACTION_UP to
         * count as a swipe.
         */
        static final int MIN_DISTANCE = 100;
        private float downX, upX;

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    downX = event.getX();
                    // Consuming ACTION_DOWN is what makes the view deliver the later ACTION_UP to
                    // this listener.
                    return true;
                }
                case MotionEvent.ACTION_UP: {
                    upX = event.getX();
                    // Example: down at x=300 and up at x=150 gives deltaX 150, above 100, so the
                    // banner is hidden; up at x=250 gives 50, so the touch is not consumed. Either
                    // swipe direction hides the banner.
                    float deltaX = downX - upX;
                    // swipe horizontal?
                    if (Math.abs(deltaX) > MIN_DISTANCE) {
                        // left or right
                        if (deltaX < 0) {
                            mLowConnectivityLayout.setVisibility(View.GONE);
                            return true;
                        }
                        if (deltaX > 0) {
                            mLowConnectivityLayout.setVisibility(View.GONE);
                            return true;
                        }
                    } else {
                        return false;
                    }
                }
            }
            return false;
        }
    }

    public class MLAWebViewClient extends WebViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {
            // The flag stops a loop: once the viewer page loads, its own resources would otherwise
            // be wrapped again.
            if (!isPdf) {
                // The match is case-sensitive on the URL's end, so a URL ending "report.pdf" is
                // caught but one ending ".PDF" or followed by a query string is not.
                if (url.endsWith("pdf")) {
                    Log.e("onLoadResource", url);
                    isPdf = true;
                    String pdfUrl;
                    // A URL that already carries the viewer prefix is loaded unchanged rather than
                    // wrapped a second time.
                    if (url.contains("https://drive.google.com/viewerng/viewer?embedded=true&url=")) {
                        pdfUrl = url;
                    } else {
                        // Uri.encode escapes the whole PDF URL, including its slashes and colon,
                        // so it can travel as the viewer's url query value.
                        pdfUrl = "https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(url);
                    }
                    Log.e("pdfUrl", pdfUrl);
                    mWebView.loadUrl(pdfUrl);
                }
            }
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hiding the dialog while the activity is finishing is skipped; the dimming is
            // refreshed because each finished load can change the history.
            if (!activity.isFinishing())
            MLAUIUtility.hideProgressDialog();
            setNavigationTextColor();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            MLALogger.d(TAG, url);
            super.onPageStarted(view, url, favicon);
            setNavigationTextColor();
            // Every page start, including redirects and the PDF viewer load, shows the progress
            // dialog again; onPageFinished hides it.
            MLAUIUtility.showProgressDialog(activity);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Older-API callback: only an error for the page's original URL raises the alert, so
            // failed sub-resources are ignored.
            if (failingUrl != null && failingUrl.equalsIgnoreCase(view.getOriginalUrl())) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    MLAAlertThemeManager.getInstance().showConnectionFailureAlert((AppCompatActivity) getActivity());
                }
            }
        }

        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // The isFinishing check avoids showing the alert over an activity that is closing.
            if (isConnectionFailureError(view, request, null) && getActivity() != null && !getActivity().isFinishing()){
                MLAAlertThemeManager.getInstance().showConnectionFailureAlert((AppCompatActivity) getActivity());
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // An HTTP error status on the main page is treated the same as a network failure and
            // raises the same alert.
            if (isConnectionFailureError(view, request, null) && getActivity() != null && !getActivity().isFinishing()) {
                MLAAlertThemeManager.getInstance().showConnectionFailureAlert((AppCompatActivity) getActivity());
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default WebViewClient handling cancels the load, so pages with certificate
            // errors are not shown; the error is then logged and alerted like other main-page
            // failures.
            super.onReceivedSslError(view, handler, error);
            MLALogger.e(TAG, "URL: " + error.getUrl() + "  SSL Primary Error : " + error.getPrimaryError());
            if (isConnectionFailureError(view, error, null) && getActivity() != null && !getActivity().isFinishing()) {
                MLAAlertThemeManager.getInstance().showConnectionFailureAlert((AppCompatActivity) getActivity());
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, final WebResourceRequest request) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (request.hasGesture()) {
                }
            }
            return super.shouldInterceptRequest(view, request);
        }

        private boolean handleUrlOverLoading(String url) {
            // Only tel: URLs are handled: they open the dialer with the number filled in and
            // return true so the WebView does not try to load them; everything else returns false
            // and loads in the WebView.
            boolean result = false;
            if (url != null && url.startsWith("tel:")) {
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse(url));
                getActivity().startActivity(dialIntent);
                return true;
            }
            return result;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // API 21 and later deliver a WebResourceRequest; both overloads share
            // handleUrlOverLoading so the behaviour is the same on every API level.
            return handleUrlOverLoading(request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrlOverLoading(url);
        }
    }
}
