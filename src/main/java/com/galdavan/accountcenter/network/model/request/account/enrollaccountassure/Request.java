/*
 * Request body that pairs an account identifier (client name, account id, access token) with
 * account-assure settings (agreement and progress). The constructor builds both from its
 * arguments, and the setters replace either one whole.
 */
package com.galdavan.accountcenter.network.model.request.account.enrollaccountassure;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

public class Request extends BaseRequest {

	private AccountIdentifier accountIdentifier;
	private AccountAssure accountAssure;
	
	public Request(final String retailerName, final String accountNumber, final String accessToken, final Boolean agreement, final Integer progress) {
		accountIdentifier = new AccountIdentifier();
		// The retailer name is stored as the identifier's client name.
		accountIdentifier.setClientName(retailerName);
		accountIdentifier.setAccountId(accountNumber);
		accountIdentifier.setAccessToken(accessToken);
		accountAssure = new AccountAssure();
		// Agreement and progress are boxed types, so null is passed through unchanged.
		accountAssure.setAgreement(agreement);
		accountAssure.setProgress(progress);
	}
	
	public AccountAssure getAccountAssure() {
		return accountAssure;
	}

	public AccountIdentifier getAccountIdentifier() {
		return accountIdentifier;
	}

	public void setAccountAssure(AccountAssure accountAssure) {
		this.accountAssure = accountAssure;
	}

	public void setAccountIdentifier(AccountIdentifier accountIdentifier) {
		this.accountIdentifier = accountIdentifier;
	}

}
