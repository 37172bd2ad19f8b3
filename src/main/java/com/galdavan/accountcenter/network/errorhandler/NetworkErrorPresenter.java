/*
 * Shows the user a network failure for a request that got no HTTP response. The two exact login
 * request classes named below post a SendOfflineRequest on the bus instead. Any other request gets
 * a NetworkErrorView built with the request and its ServiceErrorHandler, which is stored on the
 * fragment controller and shown, unless such a view is already in the root view.
 */
package com.galdavan.accountcenter.network.errorhandler;

import com.squareup.otto.Bus;

import android.view.ViewGroup;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.SendOfflineRequest;
import com.galdavan.accountcenter.network.callback.ServiceErrorHandler;
import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.network.model.request.authtoken.AuthTokenRequest;
import com.galdavan.accountcenter.network.model.request.sso.SingleSignOnFederatedLoginRequest;
import com.galdavan.accountcenter.ui.view.NetworkErrorView;

import javax.inject.Inject;

public class NetworkErrorPresenter {

    @Inject
    protected ADSNACPlugin plugin;

    @Inject
    protected Bus bus;

    public NetworkErrorPresenter() {
        Injector.inject(this);
    }

    /**
     * Only direct children of the root view are checked, so an error view nested deeper is not
     * found. An empty root view gives false.
     */
    private boolean networkErrorViewAlreadyDisplayed(ViewGroup rootView) {
        int count = rootView.getChildCount();
        int errorCount = 0;
        for (int i=0; i< count; i++) {
            if (rootView.getChildAt(i) instanceof NetworkErrorView) {
                errorCount++;
            }
        }
        return errorCount > 0;
    }

    public void presentErrorForRequest(NetworkRequest originatingRequest, ServiceErrorHandler serviceErrorHandler) {
        ViewGroup rootView = plugin.getFragmentController().getRootView();

        // The getClass comparison matches these exact classes only, not their subclasses.
        if (originatingRequest.getClass() == SingleSignOnFederatedLoginRequest.class || originatingRequest.getClass() == AuthTokenRequest.class) {
            bus.post(new SendOfflineRequest());
        } else {
            if (!networkErrorViewAlreadyDisplayed(rootView) ) {
                plugin.getFragmentController().setNetworkErrorView(
                        new NetworkErrorView(plugin.getFragmentController().getActivity(), null, rootView, originatingRequest, serviceErrorHandler));
                plugin.getFragmentController().getNetworkErrorView().show();
            }
        }

    }
}
