/*
 * Keeps the signed-in user's account statements in step with statement responses posted on the
 * Otto bus. The constructor injects the bus and plugin and registers the object as a subscriber,
 * after which each StatementsResponse reaches onStatementsResponse, which copies the statement
 * list into the plugin's current account.
 */
package com.galdavan.accountcenter.accountactivity;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import android.util.Log;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.network.model.response.account.statements.StatementsResponse;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StatementsManager {

    private static final String TAG = StatementsManager.class.getSimpleName();

    @Inject Bus bus;
    @Inject ADSNACPlugin plugin;

	public StatementsManager() {
        Injector.inject(this);
        bus.register(this);
    }

	/**
	 * When a StatementsResponse is received, parse the response and update the User's
	 * Account object with Statement details
	 *
	 * @param event  {@link com.galdavan.accountcenter.network.model.response.account.statements.StatementsResponse}
	 */
	@Subscribe
	public void onStatementsResponse(StatementsResponse event) {
    Injector.inject(this);
		Log.d(TAG, "onStatementsResponse received event.");

		// Only a return code equal to ACC_GET_STATEMENT_SUCCESS changes anything; any other code
		// leaves the account untouched.
		if (event.getResponse().getClientReturnHeader().getReturnCode().equals(ReturnCode.ACC_GET_STATEMENT_SUCCESS.toString())) {
			// Starting from an empty list means a success response with no statement list replaces
			// the account's statements with an empty list.
			List statements = new ArrayList<>();
			if (event.getResponse().getStatementList() != null) {
				statements = event.getResponse().getStatementList().getStatements();
			}

      if (plugin.getUser() ==null || plugin.getUser().getAccount() == null)
        return;
      
      plugin.getUser().getAccount().setStatements(statements);

		}
	}
}
