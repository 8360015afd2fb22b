/*
 * Stand-in for the sign-in and billing SDK's exit listener, which is not served.
 */
package com.ssy185.sdk;

public interface SuperSYExitListener {
	void onGameExit();
}
