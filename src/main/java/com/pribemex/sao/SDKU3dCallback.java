/*
 * Packs an event type, a result code and a payload into one JSON object and delivers it to Unity
 * through UnitySendMessage. Every SDK outcome that BTGameActivity forwards passes through
 * callback, so Unity needs a single handler method on one scene object to receive them all.
 */
package com.pribemex.sao;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class SDKU3dCallback {
	private static String tag = "SDKGameSdk";

	private static final String U3dResponseFuncName = "OnGameSdkCallback";
	private static final String U3dResponseObjectName = "Main Camera";

	public static final int CODE_SUCCESS = 0;
	public static final int CODE_FAILED = -1;

	public static final String CALLBACKTYPE_Init = "Init";
	public static final String CALLBACKTYPE_Login = "Login";
	public static final String CALLBACKTYPE_Logout = "Logout";
	public static final String CALLBACKTYPE_SharePicture = "SharePicture";
	public static final String CALLBACKTYPE_ExitSDK = "ExitSDK";
	public static final String CALLBACKTYPE_Pay = "Pay";
	public static final String CALLBACKTYPE_Pay_Success = "PaySuccess";
	public static final String CALLBACKTYPE_Pay_Cancel = "PayCancel";
	public static final String CALLBACKTYPE_Pay_Fail = "PayFail";
	public static final String CALLBACKTYPE_Pay_Finished = "PayFinished";
	public static final String CALLBACKTYPE_AgentChargeSupport = "AgentChargeSupport";
	public static final String CALLBACKTYPE_RateUs = "RateUs";
	public static final String CALLBACKTYPE_Translate = "Translate";
	public static final String CALLBACKTYPE_ProductInfo = "GetProductInfo";

	/**
	 * For example, callback("Init", 0, new JSONObject()) sends
	 * {"callbackType":"Init","code":0,"data":{}}. A null data removes the data key. Any Throwable
	 * is logged and swallowed, so a failure here never reaches the SDK listener that called in.
	 */
	public static void callback(String callbackType, int code, Object data) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("callbackType", callbackType);
			jsonObject.put("code", code);
			jsonObject.put("data", data);

			String str = jsonObject.toString();

			unity3dSendMessage(str);
		} catch (Throwable e) {
			e.printStackTrace();
			Log.e(tag, e.getMessage(), e);
		}
	}

	public static void unity3dSendMessage(String data) {
		Log.d(tag, "send message to Unity3D, message data=" + data);
		// The message goes to the method named by U3dResponseFuncName on the object named by
		// U3dResponseObjectName.
		UnityPlayer.UnitySendMessage(U3dResponseObjectName, U3dResponseFuncName, data);
	}
}
