// Stand-in for the AppLovin SDK's AppLovinSdkSettings: only the mute flag.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private boolean muted;

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
