/*
 * Shows a loading screen and switches it to a reload state when a ConfigurationError arrives
 * through the subscribed handler. newInstance stores an optional custom layout id in the
 * arguments. onCreateView injects, finds the views, adds the custom view if one was given, enters
 * the loading state and wires the back button. In the reload state the ConfigurationReloadView
 * receives this fragment as its presenter, and after a pause-resume cycle it is asked to try
 * reloading.
 */
package com.galdavan.accountcenter.ui;

import com.squareup.otto.Subscribe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.network.model.response.error.ConfigurationError;
import com.galdavan.accountcenter.network.services.ConfigurationService;
import com.galdavan.accountcenter.ui.view.ActionBarView;

import javax.inject.Inject;

public class LoadingFragment extends ADSNACFragment implements LoadingFragmentPresenter {

    public static final String CUSTOM_LOADING_LAYOUT_ID = "customLoadingLayoutId";

    private View customLoadingView;
    private ProgressBar loadingProgress;
    private TextView loadingMessage;
    private ConfigurationReloadView configurationReloadView;
    /**
     * Set in onPause and cleared in onResume, so the retry in onResume runs only when the fragment
     * returns from a pause, not on its first resume.
     */
    private Boolean paused = false;

    @Inject
    ConfigurationService configurationService;

    private void configureBackButton() {
        // A dismissible action bar gets a left button that dismisses through the activity;
        // otherwise the left button clears the whole fragment stack.
        if (getSharedActionBar().canDismiss()) {
            getSharedActionBar().setUpLeftListenerForDismissal(getActivity(), true);
        }
        else {
            getSharedActionBar().setLeftListener(new ActionBarView.LeftButtonOnClickListener() {
                @Override
                public void onClick(View v) {
                    plugin.getFragmentController().clearStack();
                }

                @Override
                public boolean isHandled() {
                    return false;
                }
            });
        }
    }

    /**
     * An id of 0 means no custom layout: onCreateView reads 0 as absent and falls back to the
     * progress bar.
     */
    public static LoadingFragment newInstance(int customLoadingLayoutId) {
        LoadingFragment loadingFragment = new LoadingFragment();

        Bundle args = new Bundle();
        args.putInt(CUSTOM_LOADING_LAYOUT_ID, customLoadingLayoutId);
        loadingFragment.setArguments(args);

        return loadingFragment;
    }

    /**
     * Needs the views found in onCreateView; before that, loadingMessage and the other view fields
     * are null and this would throw.
     */
    private void setReloadState() {
        if (customLoadingView != null) {
            customLoadingView.setVisibility(View.GONE);
        }

        loadingMessage.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.GONE);

        configurationReloadView.setVisibility(View.VISIBLE);
        configurationReloadView.setReloadState(this);
    }

    @Subscribe
    public void onConfigurationFailure(ConfigurationError error) {
        // Any ConfigurationError delivered here replaces the loading indicator with the message
        // and the reload view.
        setReloadState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection happens here rather than in onCreate, so configurationService is unset until
        // the view is first created.
        Injector.inject(this);

        ViewGroup loadingContainer = (ViewGroup) inflater.inflate(R.layout.ads_fragment_loading, container, false);

        loadingProgress = (ProgressBar) loadingContainer.findViewById(R.id.adsnac_pb_loading);
        loadingMessage = (TextView) loadingContainer.findViewById(R.id.adsnac_tv_loading);
        configurationReloadView = (ConfigurationReloadView) loadingContainer.findViewById(R.id.adsnac_configuration_reload);

        // getArguments must be non-null here, which holds for fragments built through newInstance.
        int customLayoutId = getArguments().getInt(CUSTOM_LOADING_LAYOUT_ID, 0);

        if (customLayoutId != 0) {
            // The container supplies layout params, but the view is attached by hand and starts
            // hidden until setLoadingState shows it.
            customLoadingView = inflater.inflate(customLayoutId, loadingContainer, false);
            customLoadingView.setVisibility(View.GONE);
            loadingContainer.addView(customLoadingView);
        }

        setLoadingState();
        configureBackButton();

        return loadingContainer;
    }

    @Override
    public void onPause() {
        super.onPause();

        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (paused) {
            paused = false;
            // The reload view gets this fragment as presenter and retries only after a pause.
            configurationReloadView.tryReload(this);
        }
    }

    @Override
    public void setLoadingState() {
        // Exactly one indicator is shown: the custom view if present, otherwise the progress bar.
        // bringToFront makes the custom view draw above the container's other children.
        loadingMessage.setVisibility(View.GONE);

        if (customLoadingView != null) {
            customLoadingView.setVisibility(View.VISIBLE);
            customLoadingView.bringToFront();
        } else {
            loadingProgress.setVisibility(View.VISIBLE);
        }

        configurationReloadView.setVisibility(View.GONE);
        // Clearing the listener keeps the hidden reload view from reacting while loading.
        configurationReloadView.setReloadOnClickListener(null);
    }

    @Override
    public boolean shouldAllowPrompt() {
        return false;
    }
}
