/*
 * Tracks one WeChat payment. startPay replaces the static instance with a fresh one holding goods,
 * price, Handler and a generated order id, then opens PayActivity with those values as extras.
 * When the payment ends, sendResult packs the stored values and the given status into a map, posts
 * it to the Handler and finishes the given Activity. getInstance returns null until startPay has
 * run, and each new startPay discards the previous order.
 */
package com.pelrirel.wechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class AgentWechat {
	private static AgentWechat instance;
	private String goodsId;
	private String goodsName;
	private String orderId;
	private int price;
	/**
	 * Never assigned here, so the "callback" entry stays 0.
	 */
	private int callbackCode;
	private Handler handler;
	private static String TAG = AgentWechat.class.getSimpleName();
	
	public static AgentWechat getInstance() {
		return instance;
	}
	
	/** 发起微信支付：记下订单，打开 PayActivity */
	public static void startPay(Activity activity, String goodsId, int price, Handler handler) {
		instance = new AgentWechat();
		instance.goodsId = goodsId;
		instance.goodsName = "JumpHero_" + goodsId;
		instance.price = price;
		instance.handler = handler;
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// Same pattern as the other payment path: "I" + device id + "T" + 14-digit time + "G" +
		// goods id.
		instance.orderId = "I" + tm.getDeviceId() + "T" + new SimpleDateFormat("yyyyMMddhhmmss").format(new Date()) + "G" + goodsId;
		
		Intent intent = new Intent(activity, PayActivity.class);
		intent.putExtra("pay_order_id", instance.orderId);
		intent.putExtra("goods_name", instance.goodsName);
		intent.putExtra("price", price);
		// The goods id travels as extra_data and becomes the attach field of the unified order.
		intent.putExtra("extra_data", goodsId);
		activity.startActivity(intent);
	}
	
	/**
	 * The activity is finished after the message is posted, so callers pass the screen that should
	 * close.
	 */
	public final void sendResult(Activity activity, String status, String errorNo) {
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
		
		activity.finish();
	}
	
}
