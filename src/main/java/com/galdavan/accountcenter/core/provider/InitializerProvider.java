package com.galdavan.accountcenter.core.provider;

import com.galdavan.accountcenter.Initializer;

/**
 * Holds the shared Initializer, replacing it with a new one once it has finished.
 */
public class InitializerProvider {
	private static Initializer initializer;

	private InitializerProvider() {
	}

	public static Initializer getInstance() {
		if (initializer == null) {
			initializer = new Initializer();
		} else {
			// A finished Initializer is dropped so the next caller gets a fresh one. An unfinished
			// one is returned as it is.
			if (initializer.isFinished()) {
				try {
					initializer.finalize();
				} catch (Throwable e) {
					e.printStackTrace();
				}
				initializer = null;
				initializer = new Initializer();
			}
		}
		return initializer;
	}
}
