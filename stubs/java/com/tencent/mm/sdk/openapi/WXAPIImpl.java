// Stand-in for the WeChat SDK's IWXAPI and the WeChat app behind it (another app, not rebuilt). Requests go to
// WeChat (package com.tencent.mm) as Intents; a payment is answered unpaid unless a test's own call to
// answerNextPay set the next answer.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;

public final class WXAPIImpl implements IWXAPI {
	public static final String WECHAT_PACKAGE = "com.tencent.mm";
	private static final int UNPAID = -2;
	private static int nextPayAnswer = UNPAID;

	private final Context context;
	String appId;

	WXAPIImpl(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	// For tests only: WeChat's errCode for the next payment, 0 paid
	public static void answerNextPay(int errCode) {
		nextPayAnswer = errCode;
	}

	public boolean registerApp(String appId) {
		this.appId = appId;
		return true;
	}

	public boolean openWXApp() {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
		if (launch == null) {
			return false;
		}
		context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		return true;
	}

	public int getWXAppSupportAPI() {
		return new a_2(context).getInt("wx_api_level", 0);
	}

	public boolean sendReq(BaseReq req) {
		Intent intent = new Intent("com.tencent.mm.action.REQ").setPackage(WECHAT_PACKAGE)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("app_id", appId)
				.putExtra("type", req.getType()).putExtra("transaction", req.transaction);
		if (req instanceof SendMessageToWX.Req) {
			SendMessageToWX.Req send = (SendMessageToWX.Req) req;
			intent.putExtra("scene", send.scene).putExtra("title", send.message.title)
					.putExtra("description", send.message.description)
					.putExtra("webpage_url", send.message.mediaObject.webpageUrl)
					.putExtra("thumb_data", send.message.thumbData);
		}
		if (req instanceof PayReq) {
			PayReq pay = (PayReq) req;
			intent.putExtra("appid", pay.appId).putExtra("partnerid", pay.partnerId)
					.putExtra("prepayid", pay.prepayId).putExtra("package", pay.packageValue)
					.putExtra("noncestr", pay.nonceStr).putExtra("timestamp", pay.timeStamp)
					.putExtra("sign", pay.sign);
		}
		context.startActivity(intent);
		if (req instanceof PayReq) {
			// WeChat answers the app's pay entry activity
			String packageName = context.getPackageName();
			context.startActivity(new Intent().setClassName(packageName, packageName + ".wxapi.WXPayEntryActivity")
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("type", req.getType())
					.putExtra("err_code", nextPayAnswer));
			nextPayAnswer = UNPAID;
		}
		return true;
	}

	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		// Only an Intent with err_code counts, and it reaches the handler as an answer; onReq is
		// never called here, though the WeChat SDK also passes requests from WeChat to it.
		if (!intent.hasExtra("err_code")) {
			return false;
		}
		BaseResp resp = new BaseResp(intent.getIntExtra("type", 0));
		resp.errCode = intent.getIntExtra("err_code", UNPAID);
		handler.onResp(resp);
		return true;
	}
}
