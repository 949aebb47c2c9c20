/*
 * Posts the registration form to a fixed address with Apache HttpClient. It turns the body of a
 * status 200 reply into a small result code for RegisterManager.handler. One message is sent at
 * the end of run, including after any caught exception.
 */
package com.pelrirel.charge;

import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

final class RegisterThread extends Thread {
	final RegisterManager owner;
	private final List<NameValuePair> params;

	RegisterThread(RegisterManager outer, List<NameValuePair> params) {
		owner = outer;
		this.params = params;
	}

	public final void run() {
		// Result code sent to the handler; -1 when no valid response arrived
		int msg = -1;
		String url = "http://reg.example:7079/appreg.ashx";
		HttpPost httpPost = new HttpPost(url);
		HttpResponse response;
		try {
			// The pairs are URL-encoded as UTF-8 form fields.
			httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			try {
				response = new DefaultHttpClient().execute(httpPost);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity entity = response.getEntity();
					String resultTemp = EntityUtils.toString(entity);
						// A body of "200" maps to 0, "201" to 1, "202" to 2 and "204" to 3. Any
						// other body maps to 4, and only 0 and 1 mark the device as registered.
						if (resultTemp.equals("200"))
							msg = 0;
						else if (resultTemp.equals("201"))
							msg = 1;
						else if (resultTemp.equals("202"))
							msg = 2;
						else if (resultTemp.equals("204"))
							msg = 3;
						else
						{
							Log.d("HttpUtility","\u03b4\ufffd\ufffd\ufffd\ufffd\ufffd\ucce3--------------->" + resultTemp);
							msg = 4;
						}
				} else {
					// A status other than 200 leaves msg at -1.
					Log.d("HttpUtility", "Error Response: "
							+ response.getStatusLine().toString());
				}
			} catch (ClientProtocolException e) {
				// Protocol and I/O errors also leave msg at -1 and are only printed.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// This is sent outside the try blocks, so the handler receives a code even when the
		// request failed.
		owner.handler.sendEmptyMessage(msg);
	}
}
