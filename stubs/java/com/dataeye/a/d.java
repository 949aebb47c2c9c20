// Stand-in for the DataEye analytics SDK (a service that cannot be had here): a small working replacement.
// Online config params: the ETag a and the params b.
package com.dataeye.a;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class d {
	public String a = "";
	public Map b = new HashMap();

	public byte[] a() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeUTF(a);
			out.writeInt(b.size());
			for (Object key : b.keySet()) {
				out.writeUTF(String.valueOf(key));
				out.writeUTF(String.valueOf(b.get(key)));
			}
			return bytes.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void a(com.dataeye.b.c in) throws IOException {
		a = in.readUTF();
		b = new HashMap();
		for (int n = in.readInt(); n > 0; n--) {
			b.put(in.readUTF(), in.readUTF());
		}
	}
}
