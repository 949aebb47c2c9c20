// Stand-in for the DataEye analytics SDK (a service that cannot be had here): a small working replacement.
// Traces an API call in debug mode.
package com.dataeye.c;

public final class t {
	public static void a(String name) {
		u.a("Invoke " + name);
	}
}
