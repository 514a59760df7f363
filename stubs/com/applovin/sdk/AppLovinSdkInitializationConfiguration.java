// Stand-in for the AppLovin SDK's AppLovinSdkInitializationConfiguration, built with its Builder.
package com.applovin.sdk;

import android.content.Context;

/**
 * The key, context and mediation provider are all ignored here, unlike the real builder, which
 * keeps them.
 */
public class AppLovinSdkInitializationConfiguration {
    public static Builder builder(String sdkKey, Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder setMediationProvider(String provider) {
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return new AppLovinSdkInitializationConfiguration();
        }
    }
}
