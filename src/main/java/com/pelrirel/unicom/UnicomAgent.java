/*
 * Keeps one shared UnicomAgent, created on the first getInstance call, which holds the Context
 * most recently passed to init; each init call replaces the one before.
 */
package com.pelrirel.unicom;

import android.content.Context;

public final class UnicomAgent {
	private static UnicomAgent instance;
	Context context;

	public static UnicomAgent getInstance() {
		if (instance == null) {
			instance = new UnicomAgent();
		}
		return instance;
	}

	public final void init(Context context) {
		this.context = context;
	}
}
