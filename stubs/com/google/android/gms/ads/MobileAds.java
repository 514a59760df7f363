// Stand-in for the AdMob SDK's MobileAds: the version and the request configuration.
package com.google.android.gms.ads;

public class MobileAds {
    private static final RequestConfiguration CONFIGURATION = new RequestConfiguration();

    public static VersionInfo getVersion() {
        return new VersionInfo(0, 0, 0);
    }

    public static RequestConfiguration getRequestConfiguration() {
        return CONFIGURATION;
    }
}
