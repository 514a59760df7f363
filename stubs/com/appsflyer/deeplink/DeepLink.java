// Stand-in for the AppsFlyer SDK's DeepLink: a data holder for a deep link's value and whether it
// was deferred (delivered on first launch after install).
package com.appsflyer.deeplink;

public final class DeepLink {
    private final String deepLinkValue;
    private final Boolean deferred;

    public DeepLink(String deepLinkValue, Boolean deferred) {
        this.deepLinkValue = deepLinkValue;
        this.deferred = deferred;
    }

    public String getDeepLinkValue() { return deepLinkValue; }

    public Boolean isDeferred() { return deferred; }
}
