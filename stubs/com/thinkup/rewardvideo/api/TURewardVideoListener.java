// Stand-in for the ThinkUp SDK's TURewardVideoListener.
package com.thinkup.rewardvideo.api;

import com.thinkup.core.api.AdError;
import com.thinkup.core.api.TUAdInfo;

public interface TURewardVideoListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(AdError error);

    void onRewardedVideoAdPlayStart(TUAdInfo info);

    void onRewardedVideoAdPlayEnd(TUAdInfo info);

    void onRewardedVideoAdPlayFailed(AdError error, TUAdInfo info);

    void onRewardedVideoAdClosed(TUAdInfo info);

    void onRewardedVideoAdPlayClicked(TUAdInfo info);

    void onReward(TUAdInfo info);
}
