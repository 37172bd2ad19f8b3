package com.galdavan.accountcenter.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

/**
 * A web page (URL, or HTML content) shown as a screen of its own: the shared action bar gets the
 * title and a back (or cancel) button, and the page name, when given, is tracked.
 */
public class GenericWebViewFragment extends EmbeddableWebViewFragment {

    private static final String PAGE_NAME_KEY = "PAGE_NAME";
    private static final String SHOW_CANCEL_KEY = "SHOW_CANCEL";

    @Inject protected IAnalytics mAnalytics;

    /**
     * Content stripped to its body, no navigation bar.
     */
    public static GenericWebViewFragment newInstance(String url, String title, String pageName) {
        return newInstance(url, title, pageName, false, true, false);
    }

    /**
     * As above; id wraps the body in an element of that class.
     */
    public static GenericWebViewFragment newInstance(String url, String title, String pageName, String id) {
        GenericWebViewFragment fragment = newInstance(url, title, pageName, false, true, false);
        fragment.getArguments().putString(ID_KEY, id);
        return fragment;
    }

    /**
     * @param enableNavigation show the back/forward/refresh bar
     * @param stripContent     show only the body of the fetched page
     * @param showCancel       a cancel button (rather than back) leaves the page
     */
    public static GenericWebViewFragment newInstance(String url, String title, String pageName, boolean enableNavigation,
                                                     boolean stripContent, boolean showCancel) {
        GenericWebViewFragment fragment = new GenericWebViewFragment();
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        args.putString(TITLE_KEY, title);
        args.putString(PAGE_NAME_KEY, pageName);
        args.putBoolean(ENABLE_NAVIGATION, enableNavigation);
        args.putBoolean(STRIP_CONTENT, stripContent);
        args.putBoolean(SHOW_CANCEL_KEY, showCancel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // As a screen of its own the page starts below the shared action bar.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
        params.topMargin = Utility.dpToPx(getResources().getInteger(R.integer.adsnac_vertical_rhythm));
        v.setLayoutParams(params);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        String pageName = getArguments().getString(PAGE_NAME_KEY);
        if (mAnalytics != null && pageName != null && !pageName.isEmpty()) {
            mAnalytics.trackState(pageName);
        }
        configureActionBar();
    }

    private void configureActionBar() {
        if (plugin.getFragmentController().getContainerFragment() == null) {
            return;
        }
        ActionBarView actionBar = plugin.getFragmentController().getContainerFragment().getActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.show();
        if (title != null && !title.isEmpty()) {
            actionBar.setTitle(title);
        }
        ActionBarView.LeftButtonOnClickListener back = new ActionBarView.LeftButtonOnClickListener() {
            @Override
            public void onClick(View v) {
                plugin.getFragmentController().back();
            }
        };
        // The left listener is set in both cases: with the cancel button it stays hidden but still
        // answers the device's back key.
        actionBar.setLeftListener(back);
        if (getArguments().getBoolean(SHOW_CANCEL_KEY)) {
            actionBar.showCancel(back, false);
        }
    }
}
