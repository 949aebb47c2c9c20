/*
 * Shows the pay confirmation screen for the pay point named in the "payPointNum" extra. The
 * confirm and cancel listeners read this activity's unicomPay field. The back key is swallowed, so
 * the screen closes only through one of its two buttons.
 */
package com.pelrirel.payui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.pelrirel.unicom.UnicomPayApi;

public class MetooPayActivity extends Activity {
	View.OnClickListener confirmListener =new PayConfirmListener(this);
	View.OnClickListener cancelListener = new PayCancelListener(this);
	PayView payView;
	
	UnicomPayApi unicomPay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getExtras returns null for an intent without extras, so this line throws unless the
		// launcher supplies them.
		String payPointNum =getIntent().getExtras().getString("payPointNum");
		Log.v("MetooPayActivity", "payPointNum="+payPointNum);
		payView=new PayView();
		// This must be assigned before the screen is shown, because both click listeners call
		// through this field.
		unicomPay = UnicomPayApi.getInstance();
		payView.show(this, payPointNum, confirmListener, cancelListener);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
