/*
 * The start: the host (Robolectric) creates the application from the manifest and launches the
 * launcher activity; this driver then plays the Unity side's part, calling BTSdk as the game's
 * scripts would, and plays the SDK's own UI through the listener that its stand-in keeps. The
 * stand-ins' log lines show what reached Unity and the SDK; the exit dialog's neutral button ends
 * the process.
 */
package com.pribemex.sao;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.ssy185.sdk.SuperSYSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class GameStart {

	@Test
	public void play() {
		Context app = RuntimeEnvironment.getApplication();
		BTGameActivity activity = Robolectric.buildActivity(BTGameActivity.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();

		new BTSdk().login();
		BTSdk.onChooseServer("{\"serverID\":\"7\",\"serverName\":\"Server 7\"}");
		BTSdk.onChooseServer("8", "Server 8");
		String role = "{\"roleId\":\"10001\",\"roleName\":\"Hero\",\"roleLevel\":\"%d\",\"zoneId\":8,"
				+ "\"zoneName\":\"Server 8\",\"currency\":500,\"creationTime\":1765000000,\"levelUpTime\":%d}";
		BTSdk.onRoleCreate(String.format(role, 1, 1765000000));
		BTSdk.onRoleLogin(String.format(role, 1, 1765000000));
		BTSdk.onRoleUpgrade(String.format(role, 2, 1765003600));
		BTSdk.pay("10001", "Hero", "2", "500", "gems60", "1", "12.345", "60 gems", "A bag of 60 gems", "8",
				"http://localhost/pay/notify", "order-1", "CNY");

		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		System.out.println("device id: " + BTSdk.getDeviceID());
		activity.tip("Welcome back, Hero");
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

		// The SDK's own UI: an account switch, then its own logout.
		SuperSYSDK.getInstance().getInitListener().onSwitchAccount(UUID.randomUUID().toString(),
				UUID.randomUUID().toString());
		SuperSYSDK.getInstance().getInitListener().onLogout();

		new BTSdk().login();
		new BTSdk().logout();
		new BTSdk().login();

		new BTSdk().exit();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
