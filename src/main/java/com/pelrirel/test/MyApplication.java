/*
 * Application class that only runs UnicomPayApplication's startup in onCreate.
 */
package com.pelrirel.test;

import com.pelrirel.unicom.UnicomPayApplication;

public class MyApplication extends UnicomPayApplication {
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
