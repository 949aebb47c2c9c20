// Stand-in for the WeChat SDK (a share, sign-in and pay service in another app, not rebuilt).
package com.tencent.mm.sdk.c;

public final class a$a {
	// A value of WeChat's provider decoded by its type code; null for an unknown code or a bad value
	public static Object a(int type, String value) {
		try {
			switch (type) {
			case 1:
				return Integer.valueOf(value);
			case 2:
				return Long.valueOf(value);
			case 3:
				return value;
			case 4:
				return Boolean.valueOf(value);
			case 5:
				return Float.valueOf(value);
			case 6:
				return Double.valueOf(value);
			default:
				return null;
			}
		} catch (Exception e) {
			return null;
		}
	}
}
