// Stand-in for the DataEye analytics SDK (a service that cannot be had here): a small working replacement.
// Told when new online config params came.
package com.dataeye.c;

public interface aa {
	void a();
}
