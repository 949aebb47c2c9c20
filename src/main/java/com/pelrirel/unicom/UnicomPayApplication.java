/*
 * Application start-up hook that runs three steps in order on every process start. It initialises
 * UnicomAgent, loads the native library only in the main process, and then initialises the SDK
 * with a listener that ignores results.
 */
package com.pelrirel.unicom;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.unicom.dcLoader.Utils;

public class UnicomPayApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        
        UnicomAgent.getInstance().init(getApplicationContext());
        
        // The process name equals the package name only in the main process; other processes, and
        // the not-found case, skip the native load.
        if (getCurProcessName(this).equals(this.getPackageName())) {
        	Log.i("xyf", "[unipay] Do application init");
        	
        	System.loadLibrary("megjb");
        }
        
        // Runs in every process, after the native library has been loaded in the main one.
        Utils.getInstances().initSDK(this, new UnipayNoopListener(this));
    }
    
    /**
     * 获得当前进程的名字
     *
     * @param context
     * @return 进程名，找不到时为空字符串
     */
    String getCurProcessName(Context context) {
        // Matches this pid against the running processes and returns the first entry with the same
        // pid.
        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {

            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }
}
