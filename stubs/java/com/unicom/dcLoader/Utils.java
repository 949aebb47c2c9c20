// Stand-in for the Unicom billing SDK (a billing service, not rebuilt). It never pays on its own: every payment
// answers code 2 (failed, unpaid) unless a test's own call to answerNext set the next answer.
package com.unicom.dcLoader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class Utils {
	public interface UnipayPayResultListener {
		void PayResult(String transactionId, int payResultCode, int paymentType, String error);
	}

	private static final Utils instance = new Utils();
	private static int nextAnswer = 2;

	public static Utils getInstances() {
		return instance;
	}

	// For tests only: the answer to the next payment, 1 paid or 3 cancelled
	public static void answerNext(int payResultCode) {
		nextAnswer = payResultCode;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
	}

	public void pay(Context context, final String productId, final UnipayPayResultListener listener) {
		final int code = nextAnswer;
		nextAnswer = 2;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.PayResult(productId + "_" + System.currentTimeMillis(), code, 0, code == 1 ? "" : "unpaid");
			}
		});
	}
}
