/*
 * Application that runs ProxyApplication.initGame on itself before the SDK base class's onCreate.
 */
package com.pribemex.sao;

import com.dorrorix.ProxyApplication;
import com.ssy185.sdk.SuperSYApplication;

public class BTGameApplication extends SuperSYApplication {

    @Override
    public void onCreate() {
        ProxyApplication proxyApplication = new ProxyApplication();
        proxyApplication.initGame(this);
        super.onCreate();
    }
}
