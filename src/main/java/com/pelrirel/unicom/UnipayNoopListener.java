/*
 * Listener given to the SDK at initSDK that ignores every result; it keeps the application
 * reference but never reads it.
 */
package com.pelrirel.unicom;

import com.unicom.dcLoader.Utils;

final class UnipayNoopListener implements Utils.UnipayPayResultListener {
	final UnicomPayApplication application;
	UnipayNoopListener(UnicomPayApplication application) {
		this.application = application;
	}

    @Override
    public final void PayResult(String transactionId, int payResultCode, int paymentType, String error) {
    	
    }
}
