/*
 * Handler that unpacks the map built by ChargeManager.requestPay and, for what 0, forwards payType
 * and goodsID to ChargeManager.doPay.
 */
package com.pelrirel.charge;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

final class ChargeHandler extends Handler {
	public final void handleMessage(Message message) {
		Map map = (Map) message.obj;
		// Unboxing throws if payType is missing from the map.
		int type = (Integer) map.get("payType");
		String goodsID = (String) map.get("goodsID");
		switch (message.what) {
		case 0:
			ChargeManager.doPay(type,  goodsID);
			break;
		default:
			break;
		}
	}
}
