/*
 * Maps SDK result codes onto the status string in UnicomPayApi's result message, which is sent
 * through the owning instance's Handler.
 */
package com.pelrirel.unicom;

import com.unicom.dcLoader.Utils;

final class UnipayResultHandler implements Utils.UnipayPayResultListener {
	final UnicomPayApi owner;
	UnipayResultHandler(UnicomPayApi api) {
		owner = api;
	}

	// Callback of the SDK payment
	@Override
	public final void PayResult(String transactionId, int payResultCode, int paymentType, String error) {
		// Code 1 gives status "0", codes 2 and 3 give "1", error_no is always empty, and any other
		// code sends nothing at all.
		switch (payResultCode) {
		case 1:
			owner.sendResult(owner.orderId, owner.goodsId, owner.goodsName, owner.unitPrice, "0", owner.callbackCode, "");
			break;
		case 2:
			owner.sendResult(owner.orderId, owner.goodsId, owner.goodsName, owner.unitPrice, "1", owner.callbackCode, "");
			break;
		case 3:
			owner.sendResult(owner.orderId, owner.goodsId, owner.goodsName, owner.unitPrice, "1", owner.callbackCode, "");
			break;
		}
	}
}
