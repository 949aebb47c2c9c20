/*
 * Receives payment results as a map in msg.obj. For what 0 it shows a toast chosen by goods index,
 * reports the result to the native side through ChargeManager.nativeCall, and logs analytics
 * events, so ChargeManager.init must have run first.
 */
package com.pelrirel.charge;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.dataeye.DCVirtualCurrency;

import java.util.Map;

final class PayResultHandler extends Handler {
	public final void handleMessage(Message msg) {

		Map map = (Map) msg.obj;
		Log.i("Charge", "what:" + msg.what);
		// A null obj throws here, before any branch runs.
		Log.i("Charge", "results:" + map.toString());
		String goods_id, pay_order_id, error_no, status;
		switch (msg.what) {
		case 0:
			status = (String) map.get("status");
			goods_id = (String) map.get("goods_id");
			error_no = (String) map.get("error_no");
			pay_order_id = (String) map.get("pay_order_id");
			// total_price must be an Integer or unboxing throws. The later division by 100
			// truncates, so 1000 becomes 10 and 10 becomes 0.
			int price = (Integer) map.get("total_price");
			// Only status "0" counts as success, and any other value, null included, takes the
			// failure path.
			if ("0".equals(status)) {
				// 更新界面：支付成功
				Log.e("Charge", "succ");
				// The toast texts follow the same index order as PayCodes.
				String toast[] = new String[] {
						"购买成功，获得48个钻石",
						"购买成功，获得130个钻石",
						"购买成功，获得280个钻石",
						"购买成功，获得450个钻石",
						"购买成功，获得英雄笨笨，跳跳，迷你龙永久使用权",
						"购买成功，获得勾玉988个，时间静止3个，磁铁3个，蓄力条3个" };
				Toast.makeText(ChargeManager.activity, toast[PayCodes.codeIndex(goods_id)],
						Toast.LENGTH_LONG).show();

				ChargeManager.nativeCall.setPayResultJava(goods_id,ChargeManager.resultSuccess);
				DCVirtualCurrency.paymentSuccess(pay_order_id, goods_id,
						price / 100, "CNY", ChargeManager.payChannel);
				ChargeManager.onPaySuccess(ChargeManager.payChannel, goods_id);
			} else {
				// 更新界面：支付失败
				Log.e("Charge", "err:" + error_no);
				ChargeManager.onPayFail(ChargeManager.payChannel, goods_id, error_no);
				ChargeManager.nativeCall.setPayResultJava(goods_id,  ChargeManager.resultFail);
			}
			break;
		}
	}
}
