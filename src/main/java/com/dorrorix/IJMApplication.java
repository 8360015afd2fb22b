/*
 * Application subclass whose startup only runs the framework's default onCreate.
 */
package com.dorrorix;

import android.app.Application;

public class IJMApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
