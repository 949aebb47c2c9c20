// Stand-in for the WeChat SDK (a share, sign-in and pay service in another app, not rebuilt).
package com.tencent.mm.sdk.c;

import android.net.Uri;

public final class a$b {
	// WeChat's provider of its settings (key, type, value)
	public static final Uri CONTENT_URI = Uri.parse("content://com.tencent.mm.sdk.provider/sharedpref");
}
