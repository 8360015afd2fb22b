/*
 * Returns fixed build identifiers as strings; every getter yields the same constant and reads no
 * state.
 */
package com.pribemex.sao;

public class SDKPlayerSettingsInfo {
    public SDKPlayerSettingsInfo() {
    }

    public String getBundleIdentifier() {
        return "com.baiyin.lastshituby";
    }

    public String getBundleVersion() {
        return "6.0.0";
    }

    public String getBundleVersionCode() {
        return "1548065945";
    }

    public String getShortBundleVersion() {
        return "1.0";
    }
}
