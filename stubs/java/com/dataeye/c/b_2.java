// Stand-in for the DataEye analytics SDK (a service that cannot be had here): a small working replacement.
// The SDK's state and the sending of its reports to the collector.
package com.dataeye.c;

import android.content.Context;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class b_2 {
	static final String SERVER = "http://collector.dataeye.example:7090";
	// debug mode
	public static boolean c = false;
	// leave the device ids blank
	public static boolean i = false;
	// where the channel comes from: 0 the manifest, 1 or 2 through o
	public static int l = 0;
	// report mode: 1 sends each report at once, else they go at onPause
	public static int d = 0;
	private static Context context;
	private static final List<String> queue = new ArrayList<String>();
	private static v retry;

	public static Context e() {
		return context;
	}

	public static void a(Context context) {
		b_2.context = context.getApplicationContext();
	}

	// Queues a report with the app's id, channel and version
	public static void a(String type, Map fields) {
		fields.put("type", type);
		fields.put("appId", x.c);
		fields.put("channel", x.d);
		fields.put("version", x.b);
		fields.put("time", System.currentTimeMillis());
		synchronized (queue) {
			queue.add(new JSONObject(fields).toString());
		}
		u.a("report " + type);
		if (d == 1 || c) {
			h.b().post(new Runnable() {
				public void run() {
					a(true);
				}
			});
		}
	}

	// Sends the queue now; a failure starts the retry thread when asked and none runs; a success stops it
	public static synchronized void a(boolean startRetry) {
		if (send()) {
			if (retry != null) {
				retry.c();
			}
		} else if (startRetry && (retry == null || !retry.isAlive())) {
			retry = new v();
			retry.b();
		}
	}

	public static void m() {
		a(true);
	}

	private static boolean send() {
		List<String> batch;
		synchronized (queue) {
			batch = new ArrayList<String>(queue);
		}
		if (batch.isEmpty()) {
			return true;
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(SERVER + "/report").openConnection();
			connection.setConnectTimeout(3000);
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(String.join("\n", batch).getBytes("UTF-8"));
			out.close();
			if (connection.getResponseCode() != 200) {
				return false;
			}
			synchronized (queue) {
				queue.subList(0, batch.size()).clear();
			}
			u.a("sent " + batch.size() + " reports");
			return true;
		} catch (Exception e) {
			u.a("send failed, " + queue.size() + " reports kept: " + e);
			return false;
		}
	}
}
