// Stand-in for the DataEye analytics SDK (a service that cannot be had here): a small working replacement.
// The SDK's log: debug lines in debug mode only, errors always.
package com.dataeye.c;

import android.util.Log;

public final class u {
	static final String TAG = "DataEye";

	public static void a(String message) {
		if (b_2.c) {
			Log.d(TAG, message);
		}
	}

	public static void a(String message, Throwable e) {
		if (b_2.c) {
			Log.d(TAG, message, e);
		}
	}

	public static void c(String message) {
		Log.e(TAG, message);
	}
}
