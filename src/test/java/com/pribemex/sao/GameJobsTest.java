package com.pribemex.sao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.ssy185.sdk.SuperSYInitListener;
import com.ssy185.sdk.SuperSYSDK;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
	private static final String INIT = "{\"callbackType\":\"Init\",\"code\":0,\"data\":{}}";
	private static final String LOGOUT = "{\"callbackType\":\"Logout\",\"code\":0,\"data\":{}}";
	private static final String EXIT = "{\"callbackType\":\"ExitSDK\",\"code\":0,\"data\":{}}";
	/**
	 * Role JSON with the level left open as %s; REPORT is the SDK line it should produce, with
	 * roleId as roleID, zoneId as serverID, zoneName as serverName, currency as moneyNum and vip
	 * fixed at 1. For example, String.format(REPORT, 3, "1") is the report for onRoleLogin at
	 * level 1.
	 */
	private static final String ROLE = "{\"roleId\":\"10001\",\"roleName\":\"Hero\",\"roleLevel\":\"%s\",\"zoneId\":8,"
			+ "\"zoneName\":\"S8\",\"currency\":500,\"creationTime\":1765000000,\"levelUpTime\":1765003600}";
	private static final String REPORT = "submitExtraData dataType=%d roleID=10001 roleName=Hero roleLevel=%s serverID=8"
			+ " serverName=S8 moneyNum=500 roleCreateTime=1765000000 roleLevelUpTime=1765003600 vip=1";

	private BTGameActivity activity;

	@Before
	public void launch() {
		// setup() runs create, start and resume, so the UnityPlayer exists and SuperSYSDK.init has
		// already been called with the activity's listener.
		activity = Robolectric.buildActivity(BTGameActivity.class).setup().get();
	}

	/** What reached Unity through UnitySendMessage, one JSON message each. */
	private static List<String> unity() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			messages.add(item.msg.substring(item.msg.indexOf(": ") + 2));
		}
		return messages;
	}

	private static String lastUnity() {
		List<String> messages = unity();
		// Needs at least one message, which the Init from setup always supplies.
		return messages.get(messages.size() - 1);
	}

	/** What reached the SDK stand-in, one call each. */
	private static List<String> sdk(String prefix) {
		List<String> calls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SuperSYSDK stand-in")) {
			// A prefix match, so "login" picks the "login uid=..." lines but not the "logout
			// uid=..." ones.
			if (item.msg.startsWith(prefix)) {
				calls.add(item.msg);
			}
		}
		return calls;
	}

	private static SuperSYInitListener sdkUi() {
		// The listener the activity handed to SuperSYSDK.init; it stays null until init has run,
		// so call this only after launch.
		return SuperSYSDK.getInstance().getInitListener();
	}

	private static void pay(String buyNum, String totalPrice) {
		// The fixed arguments come back in payHandsTheSdkTheParsedOrderAndUnpaidSendsPayFail as
		// roleId, roleName, roleLevel, coinNum, productId and so on; the "CNY" argument does not
		// show up in the SDK line.
		BTSdk.pay("10001", "Hero", "2", "500", "gems60", buyNum, totalPrice, "60 gems", "A bag", "8",
				"http://localhost/notify", "order-1", "CNY");
	}

	/** Presses the exit dialog's neutral button, with System.exit refused so that the test goes on. */
	private static void exitThroughNeutralButton() {
		new BTSdk().exit();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		SecurityManager old = System.getSecurityManager();
		// System.exit asks for the "exitVM.<status>" permission, so refusing it makes exit throw a
		// SecurityException instead of ending the JVM. Every other permission is granted, which
		// also lets the old manager be put back afterwards.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission permission) {
				if (permission.getName().startsWith("exitVM")) {
					throw new SecurityException("exit");
				}
			}
		});
		try {
			dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
			// Whatever the click posts to the main looper runs here, so the exception may come
			// from this line rather than from the click.
			shadowOf(Looper.getMainLooper()).idle();
			fail("System.exit was not called");
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(old);
		}
	}

	@Test
	public void gameStartCreatesThePlayerAndSendsInit() {
		assertEquals(activity, UnityPlayer.currentActivity);
		assertEquals(List.of(INIT), unity());
	}

	@Test
	public void initFailureSendsNothing() {
		// Only code 1 counts as a successful init; code 2 adds nothing after the Init message.
		sdkUi().onInitResult(2, "failed");
		assertEquals(List.of(INIT), unity());
	}

	@Test
	public void loginSendsLoginWithTheSdksUidAndToken() throws Exception {
		new BTSdk().login();
		JSONObject message = new JSONObject(lastUnity());
		JSONObject data = message.getJSONObject("data");
		assertEquals("Login", message.getString("callbackType"));
		assertEquals(0, message.getInt("code"));
		assertTrue(data.getBoolean("isSuc"));
		assertFalse(data.getBoolean("isSwitchAccount"));
		assertEquals(sdk("login").get(0), "login uid=" + data.getString("polyUid"));
		assertFalse(data.getString("polyToken").isEmpty());
	}

	@Test
	public void failedLoginSendsMinusOneAndALoggedInLoginDoesNothing() {
		// Code 5 gives Login with code -1 and empty data and leaves the player logged out. So the
		// first login below reaches the SDK, and the second does not, because by then the player
		// is logged in. Unity ends with Init, the failure and the success: 3 messages.
		sdkUi().onLoginResult(5, null, null);
		assertEquals("{\"callbackType\":\"Login\",\"code\":-1,\"data\":{}}", lastUnity());
		new BTSdk().login();
		new BTSdk().login();
		assertEquals(1, sdk("login").size());
		assertEquals(3, unity().size());
	}

	@Test
	public void accountSwitchSendsLoginAsSwitchAndCountsAsLoggedIn() throws Exception {
		// A switch from the SDK's UI counts as logged in, so the login below is not passed to the
		// SDK.
		sdkUi().onSwitchAccount("uid-2", "token-2");
		JSONObject data = new JSONObject(lastUnity()).getJSONObject("data");
		assertTrue(data.getBoolean("isSwitchAccount"));
		assertEquals("uid-2", data.getString("polyUid"));
		assertEquals("token-2", data.getString("polyToken"));
		new BTSdk().login();
		assertTrue(sdk("login").isEmpty());
	}

	@Test
	public void logoutSendsLogoutOnceThenTheSdkLogsOut() {
		new BTSdk().login();
		// Clears the earlier lines, Init and the login included, so the lists below hold only what
		// the logouts caused.
		ShadowLog.reset();
		new BTSdk().logout();
		// Already logged out, so this second logout reaches neither Unity nor the SDK.
		new BTSdk().logout();
		assertEquals(List.of(LOGOUT), unity());
		assertEquals(1, sdk("logout").size());
		List<ShadowLog.LogItem> order = ShadowLog.getLogs();
		// Unity must hear Logout before the SDK's logout is called.
		assertTrue(order.indexOf(ShadowLog.getLogsForTag("Unity").get(0))
				< order.indexOf(ShadowLog.getLogsForTag("SuperSYSDK stand-in").get(0)));
		// A logout from the SDK's own UI sends Logout again, even though the player is already
		// logged out.
		sdkUi().onLogout();
		assertEquals(List.of(LOGOUT, LOGOUT), unity());
	}

	@Test
	public void payHandsTheSdkTheParsedOrderAndUnpaidSendsPayFail() {
		new BTSdk().login();
		// A total of "12.345" reaches the SDK as price 12.35. The one "8" argument shows up as
		// both serverId and serverName, and vip is fixed at 1.
		pay("1", "12.345");
		assertEquals(List.of("pay buyNum=1 coinNum=500 price=12.35 productId=gems60 productName=60 gems productDesc=A bag"
				+ " roleId=10001 roleName=Hero roleLevel=2 payNotifyUrl=http://localhost/notify serverId=8 serverName=8"
				+ " vip=1 extension=order-1"), sdk("pay"));
		assertEquals("{\"callbackType\":\"PayFail\",\"code\":0,\"data\":{}}", lastUnity());
	}

	@Test
	public void payIsRefusedLoggedOutOrWithANonNumber() {
		// Refused because nobody is logged in; "one" below is refused because it is not a number,
		// so the SDK gets no pay call.
		pay("1", "6");
		new BTSdk().login();
		pay("one", "6");
		assertTrue(sdk("pay").isEmpty());
	}

	@Test
	public void payResultsMapToTheirCallbacks() {
		sdkUi().onPayResult(10, "paid");
		assertEquals("{\"callbackType\":\"PaySuccess\",\"code\":0,\"data\":{}}", lastUnity());
		sdkUi().onPayResult(33, "cancelled");
		assertEquals("{\"callbackType\":\"PayCancel\",\"code\":0,\"data\":{}}", lastUnity());
		// Codes other than 10 and 33, such as 34, send nothing, leaving Init plus the two results.
		sdkUi().onPayResult(34, "unknown");
		assertEquals(3, unity().size());
	}

	@Test
	public void chooseServerReportsTypeOneInBothForms() {
		// The JSON form and the two-argument form both report type 1, with every role field
		// zeroed.
		BTSdk.onChooseServer("{\"serverID\":\"7\",\"serverName\":\"S7\"}");
		BTSdk.onChooseServer("8", "S8");
		assertEquals(List.of(
				"submitExtraData dataType=1 roleID=0 roleName=0 roleLevel=0 serverID=7 serverName=S7 moneyNum=0"
						+ " roleCreateTime=0 roleLevelUpTime=0 vip=1",
				"submitExtraData dataType=1 roleID=0 roleName=0 roleLevel=0 serverID=8 serverName=S8 moneyNum=0"
						+ " roleCreateTime=0 roleLevelUpTime=0 vip=1"), sdk("submitExtraData"));
	}

	@Test
	public void roleCreateLoginAndUpgradeReportTypesTwoToFour() {
		BTSdk.onRoleCreate(String.format(ROLE, "1"));
		BTSdk.onRoleLogin(String.format(ROLE, "1"));
		BTSdk.onRoleUpgrade(String.format(ROLE, "2"));
		assertEquals(List.of(String.format(REPORT, 2, "1"), String.format(REPORT, 3, "1"), String.format(REPORT, 4, "2")),
				sdk("submitExtraData"));
	}

	@Test
	public void aReportWithoutAKeyChangesNothingAndChooseServerZeroesTheRole() {
		BTSdk.onRoleLogin(String.format(ROLE, "3"));
		// Without "currency" the upgrade is not reported and the stored role keeps level 3, which
		// the exit's type 5 report then repeats.
		BTSdk.onRoleUpgrade(String.format(ROLE, "4").replace("\"currency\":500,", ""));
		assertEquals(1, sdk("submitExtraData").size());
		exitThroughNeutralButton();
		assertEquals(String.format(REPORT, 5, "3"), sdk("submitExtraData").get(1));

		// Choosing a server zeroes the stored role. Reports so far are the login, the first exit
		// and this choice, so index 3 is the second exit's report.
		BTSdk.onChooseServer("9", "S9");
		exitThroughNeutralButton();
		assertEquals("submitExtraData dataType=5 roleID=0 roleName=0 roleLevel=0 serverID=9 serverName=S9 moneyNum=0"
				+ " roleCreateTime=0 roleLevelUpTime=0 vip=1", sdk("submitExtraData").get(3));
	}

	@Test
	public void exitDialogPositiveKeepsPlayingNeutralResendsAndExits() {
		BTSdk.onRoleUpgrade(String.format(ROLE, "2"));
		new BTSdk().exit();
		// The positive button keeps playing: the activity does not finish, no report is sent and
		// Unity gets nothing after Init.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		assertEquals(1, unity().size());

		exitThroughNeutralButton();
		// Index 0 is the upgrade, so the neutral button's type 5 report repeats the last role
		// before ExitSDK goes to Unity and the activity finishes.
		assertEquals(String.format(REPORT, 5, "2"), sdk("submitExtraData").get(1));
		assertEquals(EXIT, lastUnity());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitBeforeAnyReportSendsNoResendButExitSdk() {
		exitThroughNeutralButton();
		// With no role or server reported, exit sends no type 5 report but still sends ExitSDK.
		assertTrue(sdk("submitExtraData").isEmpty());
		assertEquals(List.of(INIT, EXIT), unity());
	}

	@Test
	public void deviceIdIsTheAndroidId() {
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		assertEquals("9774d56d682e549c", BTSdk.getDeviceID());
	}

	@Test
	public void tipShowsAToast() {
		activity.tip("Welcome back");
		// Runs what tip posted to the main looper before the toast is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Welcome back", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void immersiveComesBackAndTheBackKeyGoesToTheSdkAlone() {
		int immersive = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		View decor = activity.getWindow().getDecorView();
		decor.setSystemUiVisibility(0);
		activity.onWindowFocusChanged(true);
		// Masked, so only these three flags must be back after focus returns; other flags may
		// differ.
		assertEquals(immersive, decor.getSystemUiVisibility() & immersive);
		decor.setSystemUiVisibility(0);
		// A pause and resume must also restore the flags cleared just before.
		activity.onPause();
		activity.onResume();
		assertEquals(immersive, decor.getSystemUiVisibility() & immersive);

		activity.onBackPressed();
		// Back is handed to the SDK exactly once and does not finish the activity.
		assertFalse(activity.isFinishing());
		assertEquals(1, ShadowLog.getLogsForTag("SuperSYSDK stand-in").stream()
				.filter(item -> item.msg.equals("onBackPressed")).count());
	}
}
