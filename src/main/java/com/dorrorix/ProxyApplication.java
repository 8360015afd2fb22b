/*
 * Application that BTGameApplication creates to start the game's data: initGame runs
 * UnityTool.DecodeInit on the context it is given.
 */
package com.dorrorix;

import android.content.Context;

public class ProxyApplication extends IJMApplication {
	public void initGame(Context context) {
		UnityTool.DecodeInit(context);
	}
}
