/*
 * Two independent helpers. toByteArray turns a Bitmap into PNG bytes, and post sends a string body
 * by POST and hands back the response body's bytes. They share no state, and each post call builds
 * its own client and https setup, so calls do not affect one another.
 */
package com.pelrirel.wechat.ssl;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.security.KeyStore;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public final class BitmapUtil {
	// The bitmap as PNG bytes
	public static byte[] toByteArray(Bitmap bitmap) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so Android ignores the quality of 100 here and every pixel is kept.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		return output.toByteArray();
	}

	// POSTs the body; https goes through TrustAllSocketFactory. Returns the response's bytes, null on failure
	public static byte[] post(String url, String body) {
		try {
			// load(null, null) initialises an empty key store of the platform's default type; this
			// is the store handed to the https socket factory below.
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			trustStore.load(null, null);
			DefaultHttpClient client = new DefaultHttpClient();
			// Only the https scheme on port 443 gets the new factory; plain http URLs keep the
			// client's default socket factory.
			client.getConnectionManager().getSchemeRegistry()
					.register(new Scheme("https", new TrustAllSocketFactory(trustStore), 443));
			HttpPost httpPost = new HttpPost(url);
			// The Apache StringEntity(String) constructor sends the body as text/plain in
			// ISO-8859-1.
			httpPost.setEntity(new StringEntity(body));
			HttpResponse response = client.execute(httpPost);
			// Any status but 200 counts as failure, so a 201 or 204 answer also gives null.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				Log.e("BitmapUtil", "post fail, status = " + response.getStatusLine());
				return null;
			}
			return EntityUtils.toByteArray(response.getEntity());
		} catch (Exception e) {
			Log.e("BitmapUtil", "post fail, ex = " + e.getMessage());
			return null;
		}
	}
}
