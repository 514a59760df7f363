// Stand-in for the AppLovin MAX SDK's MaxReward (the program reads none of its members).
package com.applovin.mediation;

public interface MaxReward {
}
