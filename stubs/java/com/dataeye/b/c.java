// Stand-in for the DataEye analytics SDK (a service that cannot be had here): a small working replacement.
// A reader over a byte[].
package com.dataeye.b;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public class c extends DataInputStream {
	public c(byte[] data) {
		super(new ByteArrayInputStream(data));
	}
}
