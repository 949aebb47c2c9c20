/*
 * Cancel handler: reports result "1" with code "503" through the activity's UnicomPayApi, then
 * finishes the activity.
 */
package com.pelrirel.payui;

import android.util.Log;
import android.view.View;

final class PayCancelListener implements View.OnClickListener {
	PayCancelListener(MetooPayActivity activity) {
		this.activity = activity;
	}

	final MetooPayActivity activity;

	@Override
	public final void onClick(View v) {
		Log.v("MetooPayActivity", "doLetuPay cancel");
		activity.unicomPay.sendResult("1", "503");
		activity.finish();
	}
}
