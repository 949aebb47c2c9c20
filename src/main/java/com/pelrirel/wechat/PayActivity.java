/*
 * Screen that turns the order extras from AgentWechat into a signed WeChat unified-order request
 * and hands it to PrepayOrderTask, which posts it, parses the XML reply and sends the payment
 * request. onCreate must run first: it sets up log, payReq and the order fields that
 * buildOrderRequest and computeSign read from the background and UI threads. Both signatures join
 * name=value pairs with '&' in list order, append "key=" and the key, then upper-case the Md5Util
 * result. Neither signer sorts, so every list is built already in name order.
 */
package com.pelrirel.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Xml;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.StringReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.security.SecureRandom;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;

public class PayActivity extends Activity {
	/**
	 * A StringBuffer because both the task and computeSign append to it; it is created in
	 * onCreate, so both need onCreate to have run.
	 */
	StringBuffer log;
	
	// Parameters of building PrePay Order
	final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
	private String goodsName = "";
	private int price = 0;
	private String orderId = "";
	private String extraData = "";
	
    Map prepayResult;
    PayReq payReq;
	AgentWechat agent;

	/**
	 * Example: [appid=a, noncestr=n] becomes "appid=a&noncestr=n&key=" plus the key before
	 * hashing; an empty list hashes just "key=" plus the key.
	 */
	final String computeSign(List params) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < params.size(); i++) {
			sb.append(((NameValuePair) params.get(i)).getName());
			sb.append('=');
			sb.append(((NameValuePair) params.get(i)).getValue());
			sb.append('&');
		}
		sb.append("key=");
		// the API key itself is kept out of the log buffer
		log.append("sign str\n" + sb.toString() + "***\n\n");
		sb.append("YOUR_WECHAT_API_KEY");
		String appSign = com.pelrirel.wechat.ssl.Md5Util.md5(sb.toString().getBytes()).toUpperCase();
		Log.e("orion", appSign);
		return appSign;
	}
	
	/**
	 * Same rule as computeSign, but for the unified-order parameters, and it logs only the
	 * resulting signature.
	 */
	private static String computePackageSign(List params) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < params.size(); i++) {
			sb.append(((NameValuePair) params.get(i)).getName());
			sb.append('=');
			sb.append(((NameValuePair) params.get(i)).getValue());
			sb.append('&');
		}
		sb.append("key=");
		sb.append("YOUR_WECHAT_API_KEY");
		
		String packageSign = com.pelrirel.wechat.ssl.Md5Util.md5(sb.toString().getBytes()).toUpperCase();
		Log.v("orion", "packageSign:" + packageSign);
		return packageSign;
	}
	
	/**
	 * Parameters are added in name order because the signer does not sort. sign is added after
	 * signing, so it is not part of its own input. Any exception returns null.
	 */
	final String buildOrderRequest() {
		try {
			String nonceString = generateNonce();
			List params = new LinkedList();
			params.add(new BasicNameValuePair("appid", "YOUR_WECHAT_APP_ID"));
			params.add(new BasicNameValuePair("attach", extraData));
			params.add(new BasicNameValuePair("body", goodsName));
			params.add(new BasicNameValuePair("mch_id", "YOUR_WECHAT_MCH_ID"));
			params.add(new BasicNameValuePair("nonce_str", nonceString));
			params.add(new BasicNameValuePair("notify_url", "http://www.payserver.example:7079/WebPayIF.ashx"));
			params.add(new BasicNameValuePair("out_trade_no", orderId));
			params.add(new BasicNameValuePair("spbill_create_ip", getLocalIp()));
			// The price is sent as given, with no unit conversion.
			params.add(new BasicNameValuePair("total_fee", String.valueOf(price)));
			params.add(new BasicNameValuePair("trade_type", "APP"));
			String packageSign = computePackageSign(params);
			params.add(new BasicNameValuePair("sign", packageSign));
			Log.v("PayActivity", "packageParams=" + params.toString());
			String xmlstring = toXml(params);
			// Reinterprets the default-charset bytes as ISO-8859-1, one char per byte, so
			// non-ASCII text in body turns into several chars.
			return new String(xmlstring.getBytes(), "ISO-8859-1");
		} catch (Exception e) {
			Log.e("PayActivity", "genProductArgs fail, ex = " + e.getMessage());
			return null;
		}
	}
	
	/**
	 * Hashes 16 fresh random bytes through Md5Util, giving a new nonce for every call.
	 */
	static String generateNonce() {
		SecureRandom rand = new SecureRandom();
		byte[] randomBytes = new byte[16];
		rand.nextBytes(randomBytes);
		return com.pelrirel.wechat.ssl.Md5Util.md5(randomBytes);
	}
	
	/**
	 * Collects each element's text by tag name and skips the root xml element; a repeated tag
	 * keeps its last value. Any parse error returns null, which the task treats the same as a
	 * network failure.
	 */
	public static Map parseXml(String xmlStr) {
		try {
			Map xml = new HashMap();
			XmlPullParser xmlPullParser = Xml.newPullParser();
			xmlPullParser.setInput(new StringReader(xmlStr));
			int evtType = xmlPullParser.getEventType();
			while (evtType != XmlPullParser.END_DOCUMENT) {
				String nodeName = xmlPullParser.getName();
				switch (evtType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if (!"xml".equals(nodeName)) {
						// nextText leaves the parser on the element's END_TAG, so the following
						// next() continues after this element.
						xml.put(nodeName, xmlPullParser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				case XmlPullParser.TEXT:
					break;
				}
				evtType = xmlPullParser.next();
			}

			return xml;
		} catch (Exception e) {
			Log.e("orion", e.toString());
		}
		return null;
	}
    
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        
        // Null unless AgentWechat.startPay ran first; neither this class nor PrepayOrderTask reads
        // it.
        this.agent = AgentWechat.getInstance();
    	payReq = new PayReq();
    	log = new StringBuffer();
    	wxApi.registerApp("YOUR_WECHAT_APP_ID");
    	
    	// Init parameters
    	Intent intent = getIntent();
    	// Expects the four extras that AgentWechat.startPay puts; getInt gives 0 if price is
    	// missing.
    	Bundle bundle = intent.getExtras();
    	orderId = bundle.getString("pay_order_id");
    	goodsName = bundle.getString("goods_name");
    	price = bundle.getInt("price");
    	extraData = bundle.getString("extra_data");
    	
        // The task does the network work off the UI thread and finishes this Activity whether the
        // request fails, succeeds or is cancelled.
        new PrepayOrderTask(this).execute();
    }
    
    private static String getLocalIp() {
		try {
			for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = (NetworkInterface) en.nextElement();
				for (Enumeration enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("ERROR", ex.toString());
		}
		return "127.0.0.1";
	}
	
	/**
	 * Wraps each pair as <name>value</name> inside <xml>, in list order, with values written as
	 * they are.
	 */
	private static String toXml(List params) {
		StringBuilder sb = new StringBuilder();
		sb.append("<xml>");
		for (int i = 0; i < params.size(); i++) {
			sb.append("<" + ((NameValuePair) params.get(i)).getName() + ">");
			sb.append(((NameValuePair) params.get(i)).getValue());
			sb.append("</" + ((NameValuePair) params.get(i)).getName() + ">");
		}
		sb.append("</xml>");

		Log.e("orion", sb.toString());
		return sb.toString();
	}
}
