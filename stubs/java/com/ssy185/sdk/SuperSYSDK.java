/*
 * Stand-in for the sign-in and billing SDK, which is not served. Init succeeds; each login signs
 * in a new account with its own uid and token; pay is billing and answers unpaid (code 11); exit
 * hands straight on to the game's exit listener; the rest log what they get. The init listener is
 * kept, so that the SDK's own UI (account switch, its own logout) can be played through it.
 */
package com.ssy185.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import java.util.UUID;

public class SuperSYSDK {
	private static final String tag = "SuperSYSDK stand-in";
	private static final SuperSYSDK instance = new SuperSYSDK();

	private SuperSYInitListener initListener;
	private String uid;

	public static SuperSYSDK getInstance() {
		return instance;
	}

	public SuperSYInitListener getInitListener() {
		return initListener;
	}

	public void init(Activity activity, SuperSYInitListener listener) {
		Log.i(tag, "init");
		initListener = listener;
		listener.onInitResult(1, "init success");
	}

	public void login(Activity activity) {
		uid = UUID.randomUUID().toString();
		Log.i(tag, "login uid=" + uid);
		initListener.onLoginResult(4, uid, UUID.randomUUID().toString());
	}

	public void logout() {
		Log.i(tag, "logout uid=" + uid);
		uid = null;
	}

	public void pay(Activity activity, PayParams params) {
		Log.i(tag, "pay " + params);
		initListener.onPayResult(11, "unpaid");
	}

	public void submitExtraData(UserExtraData data) {
		Log.i(tag, "submitExtraData " + data);
	}

	public void exitSDK(SuperSYExitListener listener) {
		Log.i(tag, "exitSDK");
		listener.onGameExit();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(tag, "onActivityResult " + requestCode + " " + resultCode);
	}

	public void onBackPressed() {
		Log.d(tag, "onBackPressed");
	}

	public void onConfigurationChanged(Configuration newConfig) {
		Log.d(tag, "onConfigurationChanged " + newConfig);
	}

	public void onDestroy() {
		Log.d(tag, "onDestroy");
	}

	public void onNewIntent(Intent intent) {
		Log.d(tag, "onNewIntent " + intent);
	}

	public void onPause() {
		Log.d(tag, "onPause");
	}

	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] permissionsResult) {
		Log.d(tag, "onRequestPermissionResult " + requestCode);
	}

	public void onRestart() {
		Log.d(tag, "onRestart");
	}

	public void onResume() {
		Log.d(tag, "onResume");
	}

	public void onStart() {
		Log.d(tag, "onStart");
	}

	public void onStop() {
		Log.d(tag, "onStop");
	}
}
