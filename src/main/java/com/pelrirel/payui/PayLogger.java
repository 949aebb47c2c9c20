/*
 * Per-module logger for the pay UI. Each line is prefixed with "[V1000]" and the module name, and
 * ends with the current thread id. Lines are written only while the static debugEnabled flag is
 * true, and that flag starts false.
 */
package com.pelrirel.payui;

import android.util.Log;

public final class PayLogger {
	private static Boolean debugEnabled = false;
	private String prefix = "metoopay";

	private PayLogger(String moduleName) {
		// The constructor always replaces the "metoopay" initial value.
		this.prefix = "[V1000]" + moduleName;
	}

	public static PayLogger create(String moduleName) {
		return new PayLogger(moduleName);
	}

	public final void info(String message) {
		if (debugEnabled)
			Log.i("metooPayUI", this.prefix + message + "[prcessid="
					+ Thread.currentThread().getId() + "]");
	}

	public final void error(String message) {
		if (debugEnabled)
			Log.e("metooPayUI", this.prefix + message + "[prcessid="
					+ Thread.currentThread().getId() + "]");
	}
}
