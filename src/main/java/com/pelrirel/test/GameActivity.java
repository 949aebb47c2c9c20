/*
 * Cocos2d-x host activity that gives native game code its Java entry points. On creation it
 * publishes itself in a static field, creates the WeChat share helper, and initialises
 * ChargeManager and DCAgent reporting. Pause and resume are forwarded to DCAgent. Pay requests go
 * straight to ChargeManager. Share requests are posted to a static handler, and
 * WeChatMessageHandler performs the share. The cocos2dcpp native library is loaded when the class
 * initialises.
 */
package com.pelrirel.test;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dataeye.DCAgent;
import com.pelrirel.charge.ChargeManager;
import com.pelrirel.wechat.WeChatShare;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class GameActivity extends Cocos2dxActivity {
	/**
	 * The what code that WeChatMessageHandler acts on.
	 */
	public static final int MSG_TAG = 10;
	
	//Activity幫cocos2d-x取得mWeChatShare物件
    static public GameActivity mGameActivity;
    
	public static final String TAG = "GameActivity";
	
	//WeChatShare類宣告
	public static WeChatShare mWeChatShare;
	/*
	 * Load so files.
	 */
	static {
		System.loadLibrary("cocos2dcpp");
	}
	
	/**
	 * Returns null until onCreate has run.
	 */
	static public Object rtnActivity(){
		Log.d(TAG,"rtnActivity");
		return mGameActivity;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGameActivity = this;
       
        // This must exist before any share message is handled, since the handler calls it through
        // the static field.
        mWeChatShare = new WeChatShare(this);
        ChargeManager.init(this);
        
        DCAgent.setReportMode(1);
        DCAgent.setDebugMode(true);
      
    }
    //icharge
    public String chargeInt(int type, String info, int price){
    	Log.d(TAG, "type:"+type+",chargeInt--info:"+info+",price:"+price);
    	ChargeManager.requestPay(type,info, price);
    	// Returns the same string whatever requestPay does.
    	return "call_java_succ";
    }
    @Override
    public void onPause() {
    	super.onPause();        
    	DCAgent.onPause(this);        
    }

    @Override
    public void onResume() {
    	super.onResume();      
    	DCAgent.onResume(this);       
    }
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// Asks for an RGB565 colour buffer with no alpha, a 16-bit depth buffer and an 8-bit
    	// stencil buffer.
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	
    	return glSurfaceView;
    }
    public String getSdPath()
    {
    	//得到SD卡的根目录
    	String path = Environment.getExternalStorageDirectory().getAbsolutePath();
    	File fd = new File(path);
    	// A failed mkdirs is ignored, and the path is returned either way.
    	if(!fd.exists()){
    		try{
    			fd.mkdirs();
    		}catch(Exception ex){
    			
    		}
    	}
		Log.d(TAG, "getSdPath--path:"+path);
    	return path;
    }
    
    //shareWeChat
    public String shareWeChat(String filename, int type){
    	Log.d(TAG, "shareWeChat--shareType:"+filename+",num:"+type);
    	// obtainMessage takes a message from the shared pool, with mHandler already set as its
    	// target.
    	Message message = mHandler.obtainMessage();        
    	message.what = MSG_TAG ; 
    	message.obj = filename;
    	message.arg1 = type;  
    	mHandler.sendMessage(message);
    	return "succ";
  
    } 
    //jniExitApp
    public String jniExitApp(){
    	return "success";
  
    } 

	// Passes share requests to the handler's thread
	static public Handler mHandler = new WeChatMessageHandler();
}
