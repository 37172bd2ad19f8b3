/*
 * A sign-out button that shows itself only while the plugin's SSO host is not LINKED. Every
 * constructor injects the fields and then decides visibility once. A linked host hides the button
 * and attaches no click listener. Otherwise a tap builds a LogoutRequest through the injected
 * request factory and posts it on the Otto bus, where its subscribers handle the logout.
 */
package com.galdavan.accountcenter.ui.view;

import com.squareup.otto.Bus;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.network.model.request.login.logout.LogoutRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;
import com.galdavan.client.api.SsoHost;

import javax.inject.Inject;

public class SignoutADSButtonView extends ADSButtonView {

    @Inject protected RequestFactory requestFactory;
    @Inject protected ADSNACPlugin plugin;
    @Inject protected Bus bus;
    @Inject protected Mediation mediation;

    public SignoutADSButtonView(Context context) {
        super(context, null);
        this.initialize();
    }
    
    public SignoutADSButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initialize();
    }

    public SignoutADSButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initialize();
    }
    
    private void initialize(){

    	// Injection must come first, because the link-state check below reads the plugin.
    	Injector.inject(this);
    	
    	// The link state is read only during construction; later changes do not show or hide the
    	// button.
    	if(SsoHost.LinkState.LINKED.equals(this.plugin.getSsoHost().getLinkState())){
    		this.setVisibility(GONE);
    	} else {
		   	this.setVisibility(VISIBLE);

		   	// onClickListener is an instance field initializer, so it is already set when the
		   	// constructor body calls initialize.
		   	this.setOnClickListener(this.onClickListener);
    	}
    }

    /**
     * Handles the logic for when the user taps the Sign out button
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Log.i(getClass().getSimpleName(), "Clicked");

            // A new request object is created for each tap.
            LogoutRequest loLogoutRequest = requestFactory.create(LogoutRequest.class);

            // Posting only publishes the request; this view does not wait for or handle the logout
            // result.
            bus.post(loLogoutRequest);
        }
    };
}
