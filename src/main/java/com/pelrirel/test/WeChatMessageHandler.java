/*
 * For MSG_TAG messages, shares the file named in obj through GameActivity.mWeChatShare, using arg1
 * as the type. Other messages are ignored.
 */
package com.pelrirel.test;

import android.os.Handler;
import android.os.Message;

final class WeChatMessageHandler extends Handler {
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case GameActivity.MSG_TAG:
			String filename = (String) msg.obj;
			GameActivity.mWeChatShare.shareToTimeline(filename, msg.arg1);
			break;
		}
	}
}
