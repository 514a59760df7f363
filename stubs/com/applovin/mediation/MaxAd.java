// Stand-in for the AppLovin MAX SDK's MaxAd: only the revenue is read.
package com.applovin.mediation;

public interface MaxAd {
    double getRevenue();
}
