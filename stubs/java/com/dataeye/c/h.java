// Stand-in for the DataEye analytics SDK (a service that cannot be had here): a small working replacement.
// The SDK's worker Handler.
package com.dataeye.c;

import android.os.Handler;
import android.os.HandlerThread;

public final class h {
	private static HandlerThread thread;
	private static Handler handler;

	public static synchronized Handler b() {
		if (thread == null || !thread.isAlive()) {
			thread = new HandlerThread("DataEye");
			thread.start();
			handler = new Handler(thread.getLooper());
		}
		return handler;
	}
}
