/*
 * Entry points that Unity calls. Each one hops onto the UI thread with runOnUiThread and casts
 * UnityPlayer.currentActivity to BTGameActivity, so it works only while that activity is current.
 * The reporting methods tag events with data types 1 to 4 for submitExtraData, and those codes
 * decide how the SDK treats each report.
 */
package com.pribemex.sao;

import android.provider.Settings;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class BTSdk {
	private static final String tag = "BTGameSdk";

	public static String getDeviceID() {
		// Runs on the calling thread, unlike the other methods, and returns the value directly.
		return Settings.Secure.getString(UnityPlayer.currentActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * Needs the string keys serverID and serverName. Role, money and time fields go out as "0",
	 * which also overwrites the cached role values in extraData.
	 */
	public static void onChooseServer(final String jsonStr) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject jsonObject = new JSONObject(jsonStr);

					String serverID = jsonObject.getString("serverID");
					String serverName = jsonObject.getString("serverName");

					((BTGameActivity) UnityPlayer.currentActivity).submitExtraData("1", "0", "0", "0", serverID, serverName,
							"0", "0", "0");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Same report as the JSON form, with the server ID and name passed directly.
	 */
	public static void onChooseServer(final String serverID, final String serverName) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				((BTGameActivity) UnityPlayer.currentActivity).submitExtraData("1", "0", "0", "0", serverID, serverName,
						"0", "0", "0");
			}
		});
	}

	/**
	 * Passes the JSON straight to the parsing overload as data type 2, so it needs the key set
	 * that overload expects.
	 */
	public static void onRoleCreate(final String jsonStr) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				((BTGameActivity) UnityPlayer.currentActivity).submitExtraData("2", jsonStr);
			}
		});
	}

	public static void onRoleLogin(final String jsonStr) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				((BTGameActivity) UnityPlayer.currentActivity).submitExtraData("3", jsonStr);

			}
		});
	}

	public static void onRoleUpgrade(final String jsonStr) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				((BTGameActivity) UnityPlayer.currentActivity).submitExtraData("4", jsonStr);

			}
		});
	}

	/**
	 * Logs on the calling thread before the hop. All values stay strings until BTGameActivity.pay
	 * parses them.
	 */
	public static void pay(final String roleId, final String roleName, final String roleLevel, final String currencyNum,
			final String productID, final String buyCount, final String totalPrice, final String productName,
			final String productDesc, final String gseId, final String payCallbackUrl, final String extraInfo,
			final String currencyType) {
		Log.w(tag, "pay productID:" + productID + "totalPrice:" + totalPrice);
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				((BTGameActivity) UnityPlayer.currentActivity).pay(roleId, roleName, roleLevel, currencyNum, productID,
						buyCount, totalPrice, productName, productDesc, gseId, payCallbackUrl, extraInfo, currencyType);

			}
		});
	}

	/**
	 * Unlike the reporting methods, these are instance methods, so the caller needs a BTSdk
	 * instance.
	 */
	public void exit() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				((BTGameActivity) UnityPlayer.currentActivity).exit();
			}
		});

	}

	public void login() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				((BTGameActivity) UnityPlayer.currentActivity).login();
			}
		});

	}

	public void logout() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				((BTGameActivity) UnityPlayer.currentActivity).logout();

			}
		});

	}

}
