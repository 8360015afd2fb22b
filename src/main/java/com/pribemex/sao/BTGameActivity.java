/*
 * A Unity activity that drives a third-party game SDK. onCreate starts SDK init, and the
 * listener's callbacks set the isInit and isLogin flags and forward init, login, logout and
 * payment outcomes to Unity as JSON through SDKU3dCallback. Calls from Unity arrive through BTSdk
 * on the UI thread and reach login, logout, pay, exit and the submitExtraData overloads, which
 * check those flags first. Each report to the SDK also caches the role and server fields in
 * extraData, so that exit can resend the last known values.
 */
package com.pribemex.sao;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ssy185.sdk.PayParams;
import com.ssy185.sdk.SuperSYExitListener;
import com.ssy185.sdk.SuperSYInitListener;
import com.ssy185.sdk.SuperSYSDK;
import com.ssy185.sdk.UserExtraData;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class BTGameActivity extends UnityPlayerActivity {

	private static final String tag = "BTGameSdk";
	/**
	 * Set by the login-success and switch-account callbacks and cleared by logout; login and pay
	 * read it.
	 */
	private boolean isLogin = false;
	/**
	 * Set only when the init result code is 1, and login refuses to start until then.
	 */
	private boolean isInit = false;
	/**
	 * Last reported role and server values. Every field is null until the first submitExtraData,
	 * so an exit before that fails to parse the server ID in the resend, and nothing is submitted.
	 */
	private ExtraData extraData;

	public BTGameActivity() {
		extraData = new ExtraData();
	}

	/**
	 * The SDK's exit flow calls onGameExit, which shows a confirmation dialog. The positive button
	 * only closes it and the game continues. The neutral button reports data type 5 with the
	 * cached values and tells Unity ExitSDK, and both happen before System.exit because nothing
	 * runs after that call.
	 */
	public void exit() {
		SuperSYSDK.getInstance().exitSDK(new SuperSYExitListener() {

			@Override
			public void onGameExit() {
				AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
				builder.setTitle("退出确认");
				builder.setMessage("主公，现在还早，要不要再玩一会？");
				builder.setCancelable(true);
				builder.setPositiveButton("好吧", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				builder.setNeutralButton("一会再玩", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						submitExtraData("5", extraData.getRoleID(), extraData.getRoleName(),
										extraData.getRoleLevel(), extraData.getServerID(), extraData.getServerName(),
										extraData.getMoneyNum(), extraData.getRoleCreateTime(), extraData.getRoleLevelUpTime());

						SDKU3dCallback.callback(SDKU3dCallback.CALLBACKTYPE_ExitSDK, SDKU3dCallback.CODE_SUCCESS, new JSONObject());
						UnityPlayer.currentActivity.finish();
						System.exit(0);
					}
				});

				builder.show();
			}
		});
	}

	void goImmersive() {
		// The sticky immersive flag needs API 19, so on older devices the system bars stay as they
		// are.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			UnityPlayer.currentActivity.getWindow().getDecorView().setSystemUiVisibility(flag);
		}
	}

	/**
	 * The result codes are handled as follows: init 1 succeeds and 2 fails, login 4 succeeds and 5
	 * fails, and any other code is ignored. An init failure is only logged, so Unity receives no
	 * Init callback in that case.
	 */
	void initSdk() {
		SuperSYSDK.getInstance().init(this, new SuperSYInitListener() {

			@Override
			public void onInitResult(int code, String msg) {
				Log.d("SuperSYSDK", "init result.code:" + code + ";msg:" + msg);
				switch (code) {
				case 1:
					isInit = true;

					SDKU3dCallback.callback(SDKU3dCallback.CALLBACKTYPE_Init, SDKU3dCallback.CODE_SUCCESS, new JSONObject());
					break;
				case 2:
					Log.d("SuperSYSDK", "初始化失败");
					break;
				}

			}

			@Override
			public void onLoginResult(int code, String polyUid, String polyToken) {
				switch (code) {
				case 4:
					isLogin = true;

					// A fresh login reports isSwitchAccount false, which separates it from
					// onSwitchAccount below.
					sendLoginResult(polyUid, polyToken, false, true);
					break;
				case 5:
					isLogin = false;
					Log.d("SuperSYSDK", "登录失败");

					// Login failure reaches Unity with code -1 and an empty data object, not
					// through sendLoginResult.
					SDKU3dCallback.callback(SDKU3dCallback.CALLBACKTYPE_Login, SDKU3dCallback.CODE_FAILED, new JSONObject());
					break;
				}

			}

			@Override
			public void onLogout() {
				isLogin = false;

				SDKU3dCallback.callback(SDKU3dCallback.CALLBACKTYPE_Logout, SDKU3dCallback.CODE_SUCCESS, new JSONObject());
			}

			@Override
			public void onPayResult(int code, String msg) {
				Log.d("SuperSYSDK", "pay result. code:" + code + ";msg:" + msg);
				// Maps 10 to 1, 11 to 2, 33 to 3 and 34 to 4, while any other code keeps -1. Only
				// 10, 11 and 33 notify Unity, and each of them uses CODE_SUCCESS, so the callback
				// type alone carries the outcome.
				int payCode = -1;
				switch (code) {
				case 10:
					Log.w("SuperSYSDK", "支付成功");
					payCode = 1;

					SDKU3dCallback.callback(SDKU3dCallback.CALLBACKTYPE_Pay_Success, SDKU3dCallback.CODE_SUCCESS, new JSONObject());
					break;
				case 11:
					Log.w("SuperSYSDK", "支付失败");
					payCode = 2;

					SDKU3dCallback.callback(SDKU3dCallback.CALLBACKTYPE_Pay_Fail, SDKU3dCallback.CODE_SUCCESS, new JSONObject());
					break;
				case 33:
					Log.w("SuperSYSDK", "支付取消");
					payCode = 3;

					SDKU3dCallback.callback(SDKU3dCallback.CALLBACKTYPE_Pay_Cancel, SDKU3dCallback.CODE_SUCCESS, new JSONObject());
					break;
				case 34:
					Log.w("SuperSYSDK", "未知错误");
					payCode = 4;
					break;
				}
				try {

					JSONObject data = new JSONObject();
					data.put("payCode", payCode);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onSwitchAccount(String polyUid, String polyToken) {
				// A switched account counts as logged in and is reported through the normal Login
				// callback with isSwitchAccount true.
				isLogin = true;

				sendLoginResult(polyUid, polyToken, true, true);
			}

		});
	}

	/**
	 * Does nothing when already logged in and only logs when init has not succeeded yet. Otherwise
	 * the SDK login starts, and its result comes back through onLoginResult.
	 */
	public void login() {
		if (isLogin) {
		} else {
			if (!isInit) {
				Log.d("SuperSYSDK", "未初始化");
			} else {
				SuperSYSDK.getInstance().login(this);
			}
		}
	}

	public void logout() {
		// Unity is told Logout here directly, before the SDK logout runs; calls made while logged
		// out have no effect.
		if (isLogin) {
			isLogin = false;
			Log.w("SuperSYSDK", "logout");

			SDKU3dCallback.callback(SDKU3dCallback.CALLBACKTYPE_Logout, SDKU3dCallback.CODE_SUCCESS, new JSONObject());
			SuperSYSDK.getInstance().logout();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		SuperSYSDK.getInstance().onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// super is never called, so the back key is handled entirely by the SDK.
		SuperSYSDK.getInstance().onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		SuperSYSDK.getInstance().onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.w(tag, "GameActivity onCreate");
		super.onCreate(savedInstanceState);

		goImmersive();
		// SDK init starts after the Unity player is created in super.onCreate.
		initSdk();
	}

	@Override
	public void onDestroy() {
		SuperSYSDK.getInstance().onDestroy();
		super.onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent) {
		SuperSYSDK.getInstance().onNewIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	public void onPause() {
		SuperSYSDK.getInstance().onPause();
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] permissionsResult) {
		SuperSYSDK.getInstance().onRequestPermissionResult(requestCode, permissions, permissionsResult);
		super.onRequestPermissionsResult(requestCode, permissions, permissionsResult);
	}

	@Override
	public void onRestart() {
		SuperSYSDK.getInstance().onRestart();
		super.onRestart();
	}

	@Override
	public void onResume() {
		SuperSYSDK.getInstance().onResume();
		super.onResume();
		goImmersive();
	}

	@Override
	public void onStart() {
		SuperSYSDK.getInstance().onStart();
		super.onStart();
	}

	@Override
	public void onStop() {
		SuperSYSDK.getInstance().onStop();
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Immersive mode is reapplied whenever the window regains focus, since the bars can show
		// again after dialogs.
		if (hasFocus) {
			goImmersive();
		}
	}

	public void pay(String roleId, String roleName, String roleLevel, String currencyNum, String productId , String buyNum,
					String totalPrice, String productName, String productDesc, String gseId, String payCallbackUrl,
					String extraInfo, String currencyType) {
		// Payment requires a completed login; otherwise the request is only logged and Unity gets
		// no callback.
		if (!isLogin) {
			Log.d("SuperSYSDK", "尚未登录");
		} else {
			PayParams params = new PayParams();
			try {
				params.setBuyNum(Integer.parseInt(buyNum)); //购买数量
				params.setCoinNum(Integer.parseInt(currencyNum)); //货币数量
				// Rounds to two decimals. For example, "12.345" times 100 gives about 1234.5,
				// which rounds to 1235 and divides back to 12.35.
				float price = (float) Math.round(Float.parseFloat(totalPrice) * 100) / 100;// 保留两位小数
				params.setPrice(price); //	价格,精确到小数点后两位
				params.setProductId(productId); //商品ID
				params.setProductName(productName); //商品名称
				params.setProductDesc(productDesc); //商品描述
				params.setRoleId(roleId); //角色ID
				params.setRoleName(roleName); //角色名称
				params.setRoleLevel(Integer.parseInt(roleLevel)); //角色等级
				params.setPayNotifyUrl(payCallbackUrl); //支付结果回调地址
				params.setServerId(gseId); //服务器Id
				params.setServerName(gseId); //服务器名称
				params.setVip("1"); //VIP等级
				params.setExtension(extraInfo); //扩展信息
				SuperSYSDK.getInstance().pay(this, params);
			} catch (Exception e) {

				e.printStackTrace();
				Log.d("SuperSYSDK", "支付参数异常");
			}
		}

	}

	/**
	 * Stores the values as given, without validation; the exit resend parses them later.
	 */
	public void saveExtraData(String roleId, String roleName, String roleLevel, String serverId, String serverName,
							  String moneyNum, String roleCreateTime, String roleLevelUpTime) {

		extraData.setRoleID(roleId);
		extraData.setRoleName(roleName);
		extraData.setRoleLevel(roleLevel);
		extraData.setServerID(serverId);
		extraData.setServerName(serverName);
		extraData.setMoneyNum(moneyNum);
		extraData.setRoleCreateTime(roleCreateTime);
		extraData.setRoleLevelUpTime(roleLevelUpTime);
	}

	//发送登录结果
	public void sendLoginResult(String polyUid, String polyToken, boolean isSwitchAccount, boolean isSuc)
	{
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("isSuc", isSuc);
			jsonObject.put("isSwitchAccount", isSwitchAccount);
			jsonObject.put("polyUid", polyUid);
			jsonObject.put("polyToken", polyToken);

			SDKU3dCallback.callback(SDKU3dCallback.CALLBACKTYPE_Login, SDKU3dCallback.CODE_SUCCESS, jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//上报gseInfo
	public void submitExtraData(String dataType, String data) {
		try {
			UserExtraData userExtraData = new UserExtraData();

			JSONObject jsonObject = new JSONObject(data);

			userExtraData.setDataType(Integer.parseInt(dataType));
			userExtraData.setRoleID(jsonObject.getString("roleId"));
			userExtraData.setRoleName(jsonObject.getString("roleName"));
			userExtraData.setRoleLevel(jsonObject.getString("roleLevel"));
			userExtraData.setServerID(jsonObject.getInt("zoneId"));
			userExtraData.setServerName(jsonObject.getString("zoneName"));
			userExtraData.setMoneyNum(jsonObject.getInt("currency"));
			userExtraData.setRoleCreateTime(jsonObject.getLong("creationTime"));
			userExtraData.setRoleLevelUpTime(jsonObject.getLong("levelUpTime"));
			userExtraData.setVip("1");

			SuperSYSDK.getInstance().submitExtraData(userExtraData);

			// getString turns numeric values into text, so zoneId 7 is cached as "7" and the
			// nine-argument overload can parse it back at exit.
			saveExtraData(jsonObject.getString("roleId"), jsonObject.getString("roleName"),
					jsonObject.getString("roleLevel"), jsonObject.getString("zoneId"),
					jsonObject.getString("zoneName"), jsonObject.getString("currency"),
					jsonObject.getString("creationTime"), jsonObject.getString("levelUpTime"));
		} catch (JSONException e) {
			e.printStackTrace();
			Log.d("SuperSYSDK", "上报数据参数异常");
		}
	}
	//上报gseInfo
	public void submitExtraData(String dataType, String roleId, String roleName, String roleLevel, String serverId, String serverName,
								String moneyNum, String roleCreateTime, String roleLevelUpTime) {
		try {
			UserExtraData userExtraData = new UserExtraData();

			userExtraData.setDataType(Integer.parseInt(dataType));
			userExtraData.setRoleID(roleId);
			userExtraData.setRoleName(roleName);
			userExtraData.setRoleLevel(roleLevel);
			userExtraData.setServerID(Integer.parseInt(serverId));
			userExtraData.setServerName(serverName);
			userExtraData.setMoneyNum(Integer.parseInt(moneyNum));
			userExtraData.setRoleCreateTime(Long.parseLong(roleCreateTime));
			userExtraData.setRoleLevelUpTime(Long.parseLong(roleLevelUpTime));
			userExtraData.setVip("1");

			SuperSYSDK.getInstance().submitExtraData(userExtraData);

			saveExtraData(roleId, roleName, roleLevel, serverId, serverName, moneyNum, roleCreateTime, roleLevelUpTime);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("SuperSYSDK", "上报数据参数异常");
		}
	}

	public void tip(String tip) {
		// A toast must be shown on the UI thread, so the call is posted there.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				Toast.makeText(UnityPlayer.currentActivity, tip, Toast.LENGTH_SHORT).show();

			}
		});
	}
}
