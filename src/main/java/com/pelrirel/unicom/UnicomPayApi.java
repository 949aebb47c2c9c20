/*
 * Holds one process-wide payment session for the dcLoader Utils SDK. init stores the Activity and
 * creates the single instance. startPay records the order, builds an order id from device id,
 * timestamp and goods id, and then either opens MetooPayActivity or calls the SDK directly.
 * Results come back through UnipayResultHandler or a caller of sendResult(status, errorNo); they
 * are packed into a map and posted to the Handler from the latest startPay. Each startPay
 * overwrites the fields, so only one payment can be tracked at a time, and init must run before
 * getInstance returns anything but null.
 */
package com.pelrirel.unicom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.pelrirel.payui.MetooPayActivity;
import com.unicom.dcLoader.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class UnicomPayApi {
	
	// This is the Activity
	public static Activity activity;
	String orderId;
	String goodsId;
	String goodsName;
	int unitPrice;
	private String productId;
	private Handler handler;
	/**
	 * Fixed to 59 by the constructor and copied into every result map under "callback".
	 */
	int callbackCode;
	
	private UnicomPayApi(Activity activity) {
		callbackCode = 59;
		UnicomPayApi.activity = activity;
	}
	
	public static UnicomPayApi getInstance() {
		return instance;
	}
	
	public static UnicomPayApi init(Activity activity) {
		// The instance is created only on the first call; after that the activity argument is
		// ignored.
		if (instance == null) {
			instance = new UnicomPayApi(activity);
		}
		
		return instance;
	}
	
	static String TAG = UnicomPayApi.class.getSimpleName();
	private static UnicomPayApi instance;
	
	// 调用 SDK 支付
	public final void payViaSdk() {
		// Uses the productId from the last startPay, and the listener forwards the SDK result to
		// sendResult on this instance.
		Utils.getInstances().pay(activity, productId, new UnipayResultHandler(this));
	}
	
	/** 发起支付
	 * 
	 * useMetooPay 为 true 时打开 MetooPayActivity，否则直接调用 SDK 支付
	 */
	public final void startPay(String payPointNum, String goodsId, String productId, int price, Boolean useMetooPay, Handler handler) {
		unitPrice = price;
		this.goodsId = goodsId;
		this.handler = handler;
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		DateFormat df = new SimpleDateFormat("yyyyMMddhhmmss");
		// Example: device id 356 and goods 7 give "I356T" + 14-digit time + "G7".
		orderId = "I" + tm.getDeviceId() + "T" + df.format(new Date()) + "G" + goodsId;
		
		this.productId = productId;
		
		// useMetooPay is a Boolean, so null throws on unboxing here. Only payPointNum goes to the
		// Activity; everything else stays in fields for sendResult.
		if (useMetooPay) {
			// Start UI
			Intent intent = new Intent(activity, MetooPayActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("payPointNum", payPointNum);
			
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else {
			payViaSdk();
		}
	}
	
	public final void sendResult(String status, String errorNo) {
		// Takes the remaining values from the stored session fields; nothing in this class assigns
		// goodsName.
		sendResult(orderId, goodsId, goodsName, unitPrice, status, callbackCode, errorNo);
	}
	
	/**
	 * Quantity is always 1, so unit_price and total_price carry the same value. The Handler reads
	 * what = 0 with this map in obj, and handler is whatever the last startPay supplied.
	 */
	final void sendResult(String orderId, String goodsId, String goodsName, int price, String status, int callbackCode, String errorNo) {
		Map results = new HashMap();
		Message msg = new Message();
		msg.what = 0;
		results.put("pay_order_id", orderId);
		results.put("goods_id", goodsId);
		results.put("goods_name", goodsName);
		results.put("goods_item", 1);
		results.put("unit_price", price);
		results.put("total_price", price);
		results.put("callback", callbackCode);
		results.put("status", status);
		results.put("error_no", errorNo);
		
		msg.obj = results;
		
		Log.v(TAG, "callbackHandler results:" + results.toString());
		handler.sendMessage(msg);
	}
}
