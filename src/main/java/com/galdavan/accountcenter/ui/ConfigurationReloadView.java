/*
 * Compound view that inflates a layout holding one reload image button. The caller either supplies
 * its own click listener or calls setReloadState, which makes a click put the presenter into its
 * loading state and send a new configuration request. Each constructor injects and inflates
 * through initializeView.
 */
package com.galdavan.accountcenter.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.network.model.request.configuration.ConfigurationRequest;
import com.galdavan.accountcenter.network.services.ConfigurationService;

import javax.inject.Inject;

public class ConfigurationReloadView extends RelativeLayout {

	@Inject ConfigurationService configurationService;
    @Inject ADSNACPlugin plugin;

    private ImageButton reload;

	public ConfigurationReloadView(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.initializeView(context);
	}

	public ConfigurationReloadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        this.initializeView(context);
    }

    private void initializeView(Context context) {

        Injector.inject(this);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with this view as its parent, so the button lookup below finds it
        // among this view's children.
        inflater.inflate(R.layout.ads_configuration_reload_view, this);

        reload = (ImageButton) findViewById(R.id.adsnac_ib_reload);
    }

    public void setReloadOnClickListener(View.OnClickListener listener){
        reload.setOnClickListener(listener);
    }

    public void setReloadState(final LoadingFragmentPresenter presenter){
        // This replaces any listener set earlier through setReloadOnClickListener, because a
        // button holds only one click listener.
        reload.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                tryReload(presenter);
            }
        });
    }


    public void tryReload(final LoadingFragmentPresenter presenter){

        presenter.setLoadingState();

        // The request is built from the ADS key's configuration name and the plugin's environment;
        // the response is not handled in this view.
        configurationService.configuration(new ConfigurationRequest(plugin.getADSKey().getConfigurationName(), plugin.getEnvironment()));
    }
}
