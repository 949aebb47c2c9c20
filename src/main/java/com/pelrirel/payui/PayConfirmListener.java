/*
 * Confirm handler: starts the payment through the activity's UnicomPayApi, then finishes the
 * activity as soon as that call returns.
 */
package com.pelrirel.payui;

import android.util.Log;
import android.view.View;

final class PayConfirmListener implements View.OnClickListener {
	PayConfirmListener(MetooPayActivity activity) {
		this.activity = activity;
	}

	final MetooPayActivity activity;

	@Override
	public final void onClick(View v) {
		Log.v("MetooPayActivity", "doPay");
		activity.unicomPay.payViaSdk();
		activity.finish();
	}
}
