// Stand-in for the DataEye analytics SDK (a service that cannot be had here): a small working replacement.
// The update task: asks the collector for online config params newer than the stored ETag.
package com.dataeye.c;

import com.dataeye.ConfigParamsUpdateListener;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Properties;

final class ad implements Runnable {
	private final boolean isSilent;
	private final ConfigParamsUpdateListener listener;

	ad(boolean isSilent, ConfigParamsUpdateListener listener) {
		this.isSilent = isSilent;
		this.listener = listener;
	}

	public void run() {
		boolean updated = false;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(b_2.SERVER + "/params?appId=" + x.c)
					.openConnection();
			connection.setConnectTimeout(3000);
			connection.setRequestProperty("If-None-Match", p.a());
			if (connection.getResponseCode() == 200) {
				Properties params = new Properties();
				params.load(new InputStreamReader(connection.getInputStream(), "UTF-8"));
				com.dataeye.a.d config = new com.dataeye.a.d();
				config.a = connection.getHeaderField("ETag");
				config.b = new HashMap(params);
				p.a(config);
				updated = true;
				if (p.b != null) {
					p.b.a();
				}
			}
		} catch (Exception e) {
			if (!isSilent) {
				u.c("DCConfigParams update fail: " + e);
			}
		}
		if (listener != null) {
			listener.callback(updated);
		}
	}
}
