// Stand-in for the WeChat SDK (a share, sign-in and pay service in another app, not rebuilt).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public String transaction;

	// the request's type: 2 a message, 5 a payment
	public abstract int getType();
}
