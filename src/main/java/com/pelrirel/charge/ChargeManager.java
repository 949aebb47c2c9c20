/*
 * Entry point for purchases, and init must run first. init stores the activity, creates the pay
 * API and the native bridge, and starts one-time registration. requestPay pads the goods id and
 * posts it to ChargeHandler, which calls doPay. doPay picks a channel by payType and passes it
 * payResultHandler, and PayResultHandler later reports success or failure back here as analytics
 * events.
 */
package com.pelrirel.charge;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dataeye.DCEvent;
import com.pelrirel.test.NativeCall;
import com.pelrirel.unicom.UnicomPayApi;
import com.pelrirel.wechat.AgentWechat;

import java.util.HashMap;
import java.util.Map;

public final class ChargeManager {
	public static String resultSuccess = "PAY_RESULT_SUCC";
	public static String resultFail = "PAY_RESULT_FAIL";

	/**
	 * Both handlers are built when the class loads, so they use the looper of that thread.
	 */
	private static Handler chargeHandler = new ChargeHandler();
	private static Handler payResultHandler = new PayResultHandler();

	private static UnicomPayApi unicomPay;
	static Activity activity;
	static NativeCall nativeCall;

	static String payChannel = "default";

	public static void doPay(int payType, String goodsID) {
		Log.e("Charge", "metooDopay");
		// The price, product and id arrays are parallel and indexed by PayCodes.codeIndex. For
		// example, goodsID "002" gives index 2, price 2000 and product "3", and an unknown id
		// falls to index 0.
		int clientPrices[] = { 400, 1000, 2000, 3000, 1000, 10 };

		String msdkProductID[] = new String[] { "1", "2", "3", "4", "5",
				"6" };
		int index = PayCodes.codeIndex(goodsID);
		switch (payType) {
		case 0:
			String unicomID[] = new String[] { "001", "002", "003", "004",
					"005", "006" };
			Boolean useMetooPay[] = new Boolean[] { false, false, false, false,
					true, true };

			// payChannel is shared static state that PayResultHandler reads later to label the
			// result.
			payChannel = "unicom";
			unicomPay.startPay(msdkProductID[index], goodsID, unicomID[index],
					clientPrices[index], useMetooPay[index], payResultHandler);
			break;
		case 1:
			payChannel = "wechat";
			AgentWechat.startPay(activity, goodsID, clientPrices[index], payResultHandler);
			break;
		// Any other payType starts nothing, so no result message follows.
		default:
			break;
		}
	}
 
	public static void requestPay(int payType, String goodsID, int buyNum) {
		Map map = new HashMap();
		Message pay = new Message();
		pay.what = 0;
		map.put("payType", payType);
		map.put("goodsID", padGoodsId(goodsID, "0"));
		// buyNum is stored under "price", but ChargeHandler never reads it.
		map.put("price", buyNum);
		pay.obj = map;
		chargeHandler.sendMessage(pay);
	}

	public static void init(Activity activity) {
		ChargeManager.activity = activity;
		unicomPay = UnicomPayApi.init(activity);
		nativeCall = new NativeCall();
		
		new RegisterManager(activity).sendRegister();
	}

	public static void onPaySuccess(String payMethod, String goods_id) {
		Map<String, String> kvs = new HashMap<String, String>();
		kvs.put("info", payMethod + "_" + goods_id);
		DCEvent.onEvent("paySucc", kvs);
	}

	public static void onPayFail(String payMethod, String goods_id,
			String error_no) {
		Map<String, String> kvs = new HashMap<String, String>();
		kvs.put("info", payMethod + "_" + goods_id + "_" + error_no);
		DCEvent.onEvent("payFail", kvs);
	}

	// Left-pads with padStr to three characters and keeps only the last three
	private static String padGoodsId(String goodsId, String padStr) {
		// For example, "5" becomes "005", "1234" becomes "234" and null becomes "000".
		if (goodsId == null) {
			goodsId = "";
		}
		while (goodsId.length() < 3) {
			goodsId = padStr + goodsId;
		}
		if (goodsId.length() > 3) {
			goodsId = goodsId.substring(goodsId.length() - 3);
		}
		return goodsId;
	}
}
