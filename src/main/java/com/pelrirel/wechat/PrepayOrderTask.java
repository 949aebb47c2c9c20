/*
 * Runs the prepay step of a WeChat payment for PayActivity. onPreExecute shows a progress dialog,
 * and doInBackground builds and posts the unified-order XML and parses the reply. onPostExecute,
 * on the UI thread, either reports a network error or builds, signs and sends the PayReq. Every
 * path ends by finishing the owning Activity, so this screen never waits for the payment outcome.
 */
package com.pelrirel.wechat;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.pelrirel.resources.ResourceIds;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

final class PrepayOrderTask extends AsyncTask {
	private ProgressDialog progressDialog;
	final PayActivity owner;
	PrepayOrderTask(PayActivity activity) {
		owner = activity;
	}
	
	/**
	 * Returns null when parsing fails; a null buf from the post also lands here, because new
	 * String throws and the exception is caught.
	 */
	private Map requestPrepayOrder() {
		String url = "https://api.mch.weixin.qq.com/pay/unifiedorder";
		String entity = owner.buildOrderRequest();
		Log.e("orion", "content:" + entity);
		byte[] buf = com.pelrirel.wechat.ssl.BitmapUtil.post(url, entity);
		try {
			String content = new String(buf);
			Log.e("orion", content);
			return PayActivity.parseXml(content);
		} catch (Exception e) {
			return null;
		}
	}
	
	@Override
	protected final Object doInBackground(Object[] objects) {
		return requestPrepayOrder();
	}
	
	@Override
	protected final void onCancelled() {
		super.onCancelled();
		owner.finish();
	}
	
	@Override
	protected final void onPostExecute(Object object) {
		Map map = (Map) object;
		// The dialog is null only if onPreExecute did not run.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// Null covers both a failed post and an unparsable reply, and both show the same network
		// message.
		if (map == null) {
			Toast.makeText(owner, "网络异常，请确认打开网络", Toast.LENGTH_LONG).show();
			owner.finish();
		} else {
			// Any parsed map counts as success, even one without prepay_id, which then leaves
			// prepayId null.
			owner.log.append("prepay_id\n" + map.get("prepay_id") + "\n\n");
			owner.prepayResult = map;
			
			owner.payReq.appId = "YOUR_WECHAT_APP_ID";
			owner.payReq.partnerId = "YOUR_WECHAT_MCH_ID";
			owner.payReq.prepayId = (String) owner.prepayResult.get("prepay_id");
			owner.payReq.packageValue = "Sign=WXPay";
			owner.payReq.nonceStr = PayActivity.generateNonce();
			// Seconds since the epoch, for example 1700000000123 ms gives "1700000000".
			owner.payReq.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
			// This second signature covers the client-side fields under their lower-case wire
			// names, listed in name order because computeSign does not sort.
			List params = new LinkedList();
			params.add(new BasicNameValuePair("appid", owner.payReq.appId));
			params.add(new BasicNameValuePair("noncestr", owner.payReq.nonceStr));
			params.add(new BasicNameValuePair("package", owner.payReq.packageValue));
			params.add(new BasicNameValuePair("partnerid", owner.payReq.partnerId));
			params.add(new BasicNameValuePair("prepayid", owner.payReq.prepayId));
			params.add(new BasicNameValuePair("timestamp", owner.payReq.timeStamp));
			owner.payReq.sign = owner.computeSign(params);
			owner.log.append("sign\n" + owner.payReq.sign + "\n\n");
			Log.v("PayActivity", "sb=" + owner.log.toString());
			Log.e("orion", params.toString());
			owner.wxApi.registerApp("YOUR_WECHAT_APP_ID");
			// The Activity finishes right after the request is sent, so nothing here waits for a
			// reply.
			owner.wxApi.sendReq(owner.payReq);
			owner.finish();
		}
	}
	
	/**
     * 获取预支付单时显示进度对话框
     *
     */
    @Override
    protected final void onPreExecute() {
        // Runs on the UI thread before doInBackground, and onPostExecute dismisses the dialog.
        progressDialog = ProgressDialog.show(owner,
        		owner.getString(ResourceIds.loadingTitle), owner.getString(ResourceIds.loadingMessage));
    }
}
