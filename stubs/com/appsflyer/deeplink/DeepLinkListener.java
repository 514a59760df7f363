// Stand-in for the AppsFlyer SDK's DeepLinkListener: the callback that receives a deep-link result.
package com.appsflyer.deeplink;

public interface DeepLinkListener {
    void onDeepLinking(DeepLinkResult result);
}
