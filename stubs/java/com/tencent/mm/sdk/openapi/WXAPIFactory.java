// Stand-in for the WeChat SDK (a share, sign-in and pay service in another app, not rebuilt).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new WXAPIImpl(context, appId);
	}

	/**
	 * checkSignature is ignored here, though in the WeChat SDK it decides whether WeChat's signing
	 * certificate is checked.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new WXAPIImpl(context, appId);
	}
}
