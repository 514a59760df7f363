// Stand-in for the ThinkUp SDK's TUBannerListener.
package com.thinkup.banner.api;

import com.thinkup.core.api.AdError;
import com.thinkup.core.api.TUAdInfo;

public interface TUBannerListener {
    void onBannerLoaded();

    void onBannerFailed(AdError error);

    void onBannerClicked(TUAdInfo info);

    void onBannerShow(TUAdInfo info);

    void onBannerClose(TUAdInfo info);

    void onBannerAutoRefreshed(TUAdInfo info);

    void onBannerAutoRefreshFail(AdError error);
}
