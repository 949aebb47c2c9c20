// Stand-in for the DataEye analytics SDK (a service that cannot be had here): a small working replacement.
package com.dataeye;

import android.content.Context;

import com.dataeye.c.b_2;
import com.dataeye.c.h;
import com.dataeye.c.t;
import com.dataeye.c.x;

import java.util.HashMap;
import java.util.Map;

public final class DCAgent {
	private static long sessionStart;

	public static void setReportMode(int mode) {
		b_2.d = mode;
	}

	public static void setDebugMode(boolean debug) {
		b_2.c = debug;
	}

	// Initialises from the manifest on first use, then starts a session
	public static void onResume(Context context) {
		b_2.a(context);
		if (b_2.c) {
			t.a("DCAgent_onResume");
		}
		if (!x.a) {
			x.a(context, "", "");
		}
		if (x.a) {
			sessionStart = System.currentTimeMillis();
			b_2.a("sessionStart", new HashMap());
		}
	}

	// Ends the session and sends what is queued
	public static void onPause(Context context) {
		if (x.a) {
			Map fields = new HashMap();
			fields.put("duration", (System.currentTimeMillis() - sessionStart) / 1000);
			b_2.a("sessionEnd", fields);
			h.b().post(new Runnable() {
				public void run() {
					b_2.m();
				}
			});
		}
	}
}
