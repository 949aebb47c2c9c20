// Stand-in for the DataEye analytics SDK (a service that cannot be had here): a small working replacement.
// The device-info record: ids a, b; SDK version c; OS, model, brand, OS version, country, resolution, network, language.
package com.dataeye.a;

public class f {
	public String a, b, c, d, e, f, g, h, i, j, k;
}
