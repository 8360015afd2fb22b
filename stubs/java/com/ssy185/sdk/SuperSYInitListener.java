/*
 * Stand-in for the sign-in and billing SDK's listener, which is not served: the results that the
 * SDK sends back to the game.
 */
package com.ssy185.sdk;

public interface SuperSYInitListener {
	void onInitResult(int code, String msg);

	void onLoginResult(int code, String polyUid, String polyToken);

	void onLogout();

	void onPayResult(int code, String msg);

	void onSwitchAccount(String polyUid, String polyToken);
}
