// Stand-in for the ThinkUp SDK's TUAdRevenueListener.
package com.thinkup.core.api;

public interface TUAdRevenueListener {
    void onAdRevenuePaid(TUAdInfo adInfo);
}
