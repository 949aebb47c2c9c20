// Stand-in for the WeChat SDK (a share, sign-in and pay service in another app, not rebuilt).
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
	public int errCode;
	private final int type;

	public BaseResp(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
