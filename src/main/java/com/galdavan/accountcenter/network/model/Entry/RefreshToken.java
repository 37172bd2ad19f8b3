/*
 * Holds one process-wide refresh token and a flag recording whether sign-in used a PIN. Callers
 * share it through getInstance, which creates the single instance on first use while holding the
 * class lock.
 */
package com.galdavan.accountcenter.network.model.Entry;

import com.galdavan.accountcenter.utility.Utility;

public class RefreshToken {

	private static RefreshToken instance;

	private boolean isSignInWithPin;

	private String token;

	private RefreshToken() {

	}

	// Singleton design
	public static synchronized RefreshToken getInstance() {
		if (instance == null)
			if (instance == null)
				instance = new RefreshToken();
		return instance;
	}

	public String getToken() {
		return token;
	}

	public boolean hasToken() {
		// A null or blank token counts as absent, so check this before relying on getToken.
		return !Utility.isNullOrBlank(token);
	}

	public boolean isSignInWithPin() {
		return isSignInWithPin;
	}
	
	public void setSignInWithPin(final boolean isSignInWithPin) {
		this.isSignInWithPin = isSignInWithPin;
	}
	
	public void setToken(final String token) {
		this.token = token;
	}
	
	@Override
	public String toString() {
		return token;
	}
}
