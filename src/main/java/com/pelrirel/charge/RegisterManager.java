/*
 * Sends a one-time device registration. sendRegister checks the "user_register_info" preferences,
 * gathers manifest values and device identifiers into form pairs, and starts a RegisterThread.
 * That thread posts a result code to handler, and RegisterHandler sets the flag that stops later
 * attempts.
 */
package com.pelrirel.charge;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class RegisterManager {
	Context context;
	PackageManager packageManager;
	private TelephonyManager telephony;
	/**
	 * Built with the instance, so it runs on the looper of the thread that constructs the
	 * RegisterManager.
	 */
	Handler handler = new RegisterHandler(this);

	public RegisterManager(Context context) {
		this.context = context;
		telephony = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		packageManager = context.getPackageManager();
	}

	private String getVersionCode() {
		PackageManager manager = context.getPackageManager();
		int versionCode = 0;
		try {
			versionCode = manager.getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		// Returns "0" when the package lookup fails.
		return Integer.toString(versionCode);
	}

	public final void sendRegister() {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"user_register_info", Context.MODE_PRIVATE);
		// The default of -1 makes a first run count as unregistered.
		boolean isRegister = (sharedPreferences.getInt("isRegister", -1) == 1);
		if (!isRegister) {

			ApplicationInfo applicationInfo = null;
			try {
				applicationInfo = packageManager.getApplicationInfo(
						context.getPackageName(), PackageManager.GET_META_DATA);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
				// If the app's own package can't be found, nothing is sent and the flag stays
				// unset.
				return;
			}
			String pdid = applicationInfo.metaData.getString("pdid");
			String csid = applicationInfo.metaData.getString("csid");

			List<NameValuePair> list = new ArrayList<NameValuePair>();
			list.add(new BasicNameValuePair("mei", telephony.getDeviceId()));
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			String macStr = wifiManager.getConnectionInfo().getMacAddress();
			if (macStr != null) {
				// The MAC may be null and is then sent as null. Otherwise colons are stripped, so
				// "aa:bb:cc" becomes "aabbcc".
				macStr = macStr.replace(":", "");
			}
			list.add(new BasicNameValuePair("mac", macStr));
			// Spaces are removed from the model name.
			list.add(new BasicNameValuePair("ptid", Build.MODEL.replace(" ", "")));
			list.add(new BasicNameValuePair("pdid", pdid));
			list.add(new BasicNameValuePair("csid", csid));
			list.add(new BasicNameValuePair("vcd", getVersionCode()));

			// The network request runs off the calling thread, and its result comes back through
			// handler.
			new RegisterThread(this, list).start();
		}
	}
}
