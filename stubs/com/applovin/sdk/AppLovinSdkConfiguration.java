// Stand-in for the AppLovin SDK's AppLovinSdkConfiguration (the program reads none of its members).
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
