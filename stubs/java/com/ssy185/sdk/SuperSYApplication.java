/*
 * Stand-in for the sign-in and billing SDK's Application, which is not served: a plain Application.
 */
package com.ssy185.sdk;

import android.app.Application;

public class SuperSYApplication extends Application {
}
