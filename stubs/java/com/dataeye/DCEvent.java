// Stand-in for the DataEye analytics SDK (a service that cannot be had here): a small working replacement.
package com.dataeye;

import com.dataeye.c.b_2;
import com.dataeye.c.x;

import java.util.HashMap;
import java.util.Map;

public final class DCEvent {
	public static void onEvent(String id, Map<String, String> kvs) {
		if (x.a) {
			Map fields = new HashMap();
			fields.put("id", id);
			fields.put("kvs", kvs);
			b_2.a("event", fields);
		}
	}
}
