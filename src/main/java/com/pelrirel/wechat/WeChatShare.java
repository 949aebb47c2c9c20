/*
 * Posts a link card to the WeChat timeline for a game result. The constructor creates and
 * registers the WeChat API handle once. shareToTimeline then opens WeChat and checks the API level
 * it supports. It builds a webpage message with a result title and a scaled app icon as thumbnail,
 * and sends it. When a check fails, a Toast is shown instead.
 */
package com.pelrirel.wechat;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.Toast;

import com.pelrirel.jumphero.R;
import com.pelrirel.wechat.ssl.BitmapUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;

public final class WeChatShare {

	public Activity activity;
	private IWXAPI wxApi;


	/**
	 * Creates the API handle from the application context and registers the same app id right
	 * after it, once per instance; every share call goes through that handle.
	 */
	public WeChatShare(Activity activity)
	{
		this.activity = activity;
		// Context, AppId, whether to verify signature

		this.wxApi = WXAPIFactory.createWXAPI(this.activity.getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
		// register the app id with wxApi, call after createWXAPI
		this.wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}


	// share to TimeLine
	public void shareToTimeline(String shareFlag, int curGateNum) {
		System.out.println("sendMsgToTimeLine:" + shareFlag);
			// launch WeChat; fails when it is not installed
			if (this.wxApi.openWXApp()) {
				// minimum WeChat API level required
				if (this.wxApi.getWXAppSupportAPI() >= 553779201) {
					String sharePath = "http://www.game-studio.example/gameadv.htm";
					// initialize a WXWebpageObject,fill in url
					WXWebpageObject webpage = new WXWebpageObject();
					webpage.webpageUrl = sharePath;

					// WXMediaMessage wraps the media object to send
					WXMediaMessage msg = new WXMediaMessage(webpage);
					// shareFlag must be non-null, since equals is called on it. Exactly
					// "SHARE_SUCC" picks the success title and any other value picks the failure
					// title; both embed curGateNum, so 12 shows up as the number reached.
					msg.title = shareFlag.equals("SHARE_SUCC") ? ("生命诚可贵，胜利价更高！我已通过第" + curGateNum + "关，我为自己带盐！") : ("虽败犹荣，我已到达了" + curGateNum + "步。you can ,you up!");
					msg.description = "WebPage Description WebPage Description WebPage Description WebPage Description WebPage Description WebPage Description WebPage Description WebPage Description WebPage Description "
							+ "Very Long Very Long Very Long Very Long Very Long Very Long Very Long";

					// The screenshot is looked up under a fixed name in the external storage root.
					// When it is absent, the user sees the path in a Toast and imagePath becomes
					// null.
					String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MyCurScene.png";
					File file = new File(imagePath);
					if (!file.exists()) {
						Toast.makeText(activity, "图片不存在！ path = " + imagePath, Toast.LENGTH_LONG).show();
						imagePath = null;
					}

					// initialize a WXImageObject, fill in image path
					WXImageObject imgObj = new WXImageObject();
					imgObj.setImagePath(imagePath);

					Resources res = activity.getResources();
					Bitmap icon = BitmapFactory.decodeResource(res, R.drawable.icon);
					// createScaledBitmap can return the very same object when no scaling is
					// needed, so the source icon is recycled only when a new bitmap came back;
					// recycling it otherwise would also destroy the thumbnail.
					Bitmap thumb = Bitmap.createScaledBitmap(icon, 120, 120, true);
					if (thumb != icon) {
						icon.recycle();
					}
					msg.thumbData = BitmapUtil.toByteArray(thumb);

					SendMessageToWX.Req req = new SendMessageToWX.Req();
					// The tag is a type prefix plus the current milliseconds, so two shares made
					// within the same millisecond get equal tags.
					req.transaction = "webpage" + System.currentTimeMillis();
					req.message = msg;
					req.scene = SendMessageToWX.Req.WXSceneTimeline;
					this.wxApi.sendReq(req);

				} else {
					Toast.makeText(activity, "微信版本过低", Toast.LENGTH_SHORT).show();
				}
			}
			else {
				Toast.makeText(activity, "未安装微信", Toast.LENGTH_SHORT).show();
			}
	}

}
