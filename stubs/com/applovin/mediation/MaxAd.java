// Stand-in for the AppLovin MAX SDK's MaxAd: the revenue and the ad unit id are read (an ad that
// does not say its unit has an empty one).
package com.applovin.mediation;

public interface MaxAd {
    double getRevenue();

    default String getAdUnitId() {
        return "";
    }
}
