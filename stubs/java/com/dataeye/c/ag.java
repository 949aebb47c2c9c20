// Stand-in for the DataEye analytics SDK (a service that cannot be had here): a small working replacement.
// The init task: the device-info record, the stored params and the launch report.
package com.dataeye.c;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

final class ag implements Runnable {
	private final Context context;

	ag(Context context) {
		this.context = context;
	}

	public void run() {
		x.a(context);
		p.b();
		x.b = ac.f(context);
		Map fields = new HashMap();
		fields.put("deviceId", x.e.a);
		fields.put("mac", x.e.b);
		fields.put("sdkVersion", x.e.c);
		fields.put("os", x.e.d);
		fields.put("model", x.e.e);
		fields.put("brand", x.e.f);
		fields.put("osVersion", x.e.g);
		fields.put("country", x.e.h);
		fields.put("resolution", x.e.i);
		fields.put("network", x.e.j);
		fields.put("language", x.e.k);
		b_2.a("launch", fields);
	}
}
