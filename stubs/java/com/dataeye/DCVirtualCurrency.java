// Stand-in for the DataEye analytics SDK (a service that cannot be had here): a small working replacement.
package com.dataeye;

import com.dataeye.c.b_2;
import com.dataeye.c.x;

import java.util.HashMap;
import java.util.Map;

public final class DCVirtualCurrency {
	public static void paymentSuccess(String orderId, String goodsId, double amount, String currency, String channel) {
		if (x.a) {
			Map fields = new HashMap();
			fields.put("orderId", orderId);
			fields.put("goodsId", goodsId);
			fields.put("amount", amount);
			fields.put("currency", currency);
			fields.put("paymentChannel", channel);
			b_2.a("paymentSuccess", fields);
		}
	}
}
