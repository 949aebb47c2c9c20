// Stand-in for the DataEye analytics SDK (a service that cannot be had here): a small working replacement.
// The channel when b_2.l is 1 (the installing store) or 2 (a channel saved in the SDK's prefs).
package com.dataeye.c;

import android.content.Context;

public final class o {
	public static String a(Context context) {
		return context.getPackageManager().getInstallerPackageName(context.getPackageName());
	}

	public static String b(Context context) {
		return z.c("DC_CHANNEL", "");
	}
}
