/*
 * Stand-in for the Unity engine's player view, which is not served: a plain FrameLayout that
 * records the activity it was made for, and a UnitySendMessage that only logs what it is given.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
	public static Activity currentActivity;

	public UnityPlayer(Activity activity) {
		super(activity);
		currentActivity = activity;
	}

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", "UnitySendMessage " + gameObject + "." + method + ": " + message);
	}
}
