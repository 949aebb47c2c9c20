package com.pelrirel.unicom;

import com.unicom.dcLoader.Utils;

final class UnipayNoopListener implements Utils.UnipayPayResultListener {
	final UnicomPayApplication application;
	UnipayNoopListener(UnicomPayApplication application1) {
		application = application1;
	}

    @Override
    public final void PayResult(String transactionId, int payResultCode, int paymentType, String error) {
    	
    }
}
