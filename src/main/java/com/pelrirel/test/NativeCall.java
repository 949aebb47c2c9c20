/*
 * Java wrappers for two native callbacks in the cocos2dcpp library. Each public method logs the
 * call and then invokes the matching native method. The static block loads the library that these
 * native methods need.
 */
package com.pelrirel.test;

import android.util.Log;

public class NativeCall {
	
	public static String TAG = "NativeCall";
	
	// A method that calls a native method.
		public native void setPayResult(String payPoint,String result);
		public void setPayResultJava(String payPoint,String result) {
			Log.e(TAG, "payPoint:"+payPoint+",result:"+result);
			
			setPayResult(payPoint,result);
		}
		
		public native void exitGameCallBack();
		public void setExitGameCallBack() {
			Log.e(TAG, "exitGameCallBack");
			
			exitGameCallBack();
		}
		
		
	static {
		System.loadLibrary("cocos2dcpp");
		}
}
