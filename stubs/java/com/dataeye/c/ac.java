// Stand-in for the DataEye analytics SDK (a service that cannot be had here): a small working replacement.
// Device info, the app's version, and the loaded params applied.
package com.dataeye.c;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Locale;

public final class ac {
	// the device id, else the Android id
	public static String g(Context context) {
		String id = null;
		try {
			id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
			u.a("no device id: " + e);
		}
		return id != null ? id : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String j(Context context) {
		return ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
	}

	public static String e() {
		return "Android";
	}

	public static String f() {
		return Build.MODEL;
	}

	public static String d() {
		return Build.BRAND;
	}

	public static String g() {
		return Build.VERSION.RELEASE;
	}

	public static String c() {
		return Locale.getDefault().getCountry();
	}

	public static String h() {
		return Locale.getDefault().getLanguage();
	}

	public static String i(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels + "*" + metrics.heightPixels;
	}

	public static String l(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info == null ? "offline" : info.getTypeName();
	}

	// DC_APPVERSION from prefs, else the package's versionName
	public static String f(Context context) {
		String version = z.c("DC_APPVERSION", "");
		if (TextUtils.isEmpty(version)) {
			try {
				version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			} catch (Exception e) {
				u.c("no versionName: " + e);
			}
		}
		return version;
	}

	// applies the loaded params: DC_REPORT_MODE sets the report mode
	public static void i() {
		if (p.a != null && p.a.get("DC_REPORT_MODE") != null) {
			b_2.d = Integer.parseInt(String.valueOf(p.a.get("DC_REPORT_MODE")));
		}
	}
}
