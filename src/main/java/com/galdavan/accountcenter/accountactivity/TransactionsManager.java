package com.galdavan.accountcenter.accountactivity;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import android.util.Log;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.network.errorhandler.NetworkErrorResponse;
import com.galdavan.accountcenter.network.model.response.account.transactions.TransactionsResponse;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.error.TransactionsError;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Listens on the bus for transaction results and errors. It stores transactions on the current
 * user's account or sets its network-failure flag.
 */
public class TransactionsManager {

	private static final String TAG = TransactionsManager.class.getSimpleName();

  @Inject Bus bus;
  @Inject ADSNACPlugin plugin;

	public TransactionsManager() {
        // Injection must run before register, since bus is null until then.
        Injector.inject(this);
	    bus.register(this);
	}

	/**
	 * Set "networkFailure" flag on Account object, so the UI can display a network
	 * failure message on the Transactions screen
	 */
	@Subscribe
	public void onTransactionNetworkErrorResponse(NetworkErrorResponse event) {
    // Without a user or account the failure is ignored, because the flag lives only on an existing
    // account.
    if (plugin.getUser() ==null || plugin.getUser().getAccount() == null)
      return;
    plugin.getUser().getAccount().setNetworkFailure(true);
	}

	/**
	 * Set "networkFailure" flag on Account object, so the UI can display a network
	 * failure message on the Transactions screen
	 */
	@Subscribe
	public void onTransactionsFailure(TransactionsError event) {
    if (plugin.getUser() ==null || plugin.getUser().getAccount() == null)
      return;
    plugin.getUser().getAccount().setNetworkFailure(true);
	}

	/**
	 * set Transactions on Account object based on the Transactions Response
	 */
  @Subscribe
	public void onTransactionsResponse(TransactionsResponse event) {
    Injector.inject(this);

		Log.d(TAG, "onTransactionsResponse received event.");

    // Only the success return code stores transactions. Other codes leave the account untouched,
    // and a success never clears networkFailure here.
    if (event.getResponse().getClientReturnHeader().getReturnCode().equals(ReturnCode.ACC_GET_TRANSACTION_SUCCESS.toString())) {
			// Starts empty, so a success without a transaction list stores an empty list instead
			// of null.
			List transactions = new ArrayList<>();

			if (event.getResponse().getTransactionList() != null) {
				transactions = event.getResponse().getTransactionList().getTransactions();
			}

      if (plugin.getUser() ==null || plugin.getUser().getAccount() == null)
        return;
      plugin.getUser().getAccount().setTransactions(transactions);
		}
	}
}
