/*
 * Receives the WeChat SDK's result after a payment. The intent that launches or relaunches this
 * activity goes to the IWXAPI, which calls back onReq or onResp on this object. Pay responses are
 * passed to the AgentWechat singleton as a result code and an error string.
 */
package com.pelrirel.jumphero.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.pelrirel.wechat.AgentWechat;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	AgentWechat payHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		payHelper = AgentWechat.getInstance();
		api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return this newer intent instead of the one that first started
		// the activity.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
		
		// 5: pay response
		if (resp.getType() == 5) {
			// A zero errCode reports "0" with an empty message. Any other code reports "1" with
			// "67000" prepended to the code, so errCode -2 becomes "67000-2".
			if (resp.errCode == 0) {
				payHelper.sendResult(this, "0","");
				Toast.makeText(this, "购买成功", Toast.LENGTH_LONG).show();
			} else {
				payHelper.sendResult(this, "1", "67000" + resp.errCode);
			}
		}

	}
}
