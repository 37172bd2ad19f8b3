package com.galdavan.accountcenter.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Root of the account center fragments: the plugin and bus, the fragment's root view, and the
 * "hideBackButton" argument that newInstance factories pass in.
 */
public class BaseNACFragment extends Fragment {

    public static final String HIDE_BACK_BUTTON = "hideBackButton";

    @Inject protected ADSNACPlugin plugin;
    @Inject protected Bus bus;

    /**
     * Root view; subclasses set it in onCreateView.
     */
    protected View view;
    protected boolean hideBackButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            hideBackButton = arguments.getBoolean(HIDE_BACK_BUTTON, false);
        }
    }

    /**
     * Stores the flag in the arguments, so call it after any setArguments and before the
     * fragment is added.
     */
    public void addHideBackButtonArgument(boolean hideBackButton) {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            setArguments(arguments);
        }
        arguments.putBoolean(HIDE_BACK_BUTTON, hideBackButton);
        this.hideBackButton = hideBackButton;
    }

    /**
     * The action bar of the container fragment, shared by all screens; null while there is none.
     */
    public ActionBarView getSharedActionBar() {
        if (plugin == null || plugin.getFragmentController() == null
                || plugin.getFragmentController().getContainerFragment() == null) {
            return null;
        }
        return plugin.getFragmentController().getContainerFragment().getActionBar();
    }
}
