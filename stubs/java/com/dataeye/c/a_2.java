// Stand-in for the DataEye analytics SDK (a service that cannot be had here): a small working replacement.
package com.dataeye.c;

public final class a_2 {
	// the SDK's version
	public static String j() {
		return "1.0";
	}
}
