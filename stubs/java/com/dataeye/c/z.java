// Stand-in for the DataEye analytics SDK (a service that cannot be had here): a small working replacement.
// The SDK's prefs.
package com.dataeye.c;

import android.content.SharedPreferences;

public final class z {
	private static SharedPreferences prefs() {
		return b_2.e().getSharedPreferences("DataEye", 0);
	}

	public static String c(String key, String defValue) {
		return prefs().getString(key, defValue);
	}

	public static void e(String key, String value) {
		prefs().edit().putString(key, value).commit();
	}
}
