/*
 * Test host, which Robolectric creates in place of the manifest's BTGameApplication: it sets the
 * native library folder that the installer sets on a device and Robolectric leaves unset (the
 * build puts libghost.so there).
 */
package com.pribemex.sao;

import android.content.Context;

public class TestBTGameApplication extends BTGameApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        getApplicationInfo().nativeLibraryDir = System.getProperty("native.library.dir");
    }
}
