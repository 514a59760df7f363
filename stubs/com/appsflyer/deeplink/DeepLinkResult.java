// Stand-in for the AppsFlyer SDK's DeepLinkResult: a data holder for the status of a deep-link
// look-up and the link it found.
package com.appsflyer.deeplink;

public final class DeepLinkResult {
    private final DeepLink deepLink;
    private final Status status;

    public DeepLinkResult(DeepLink deepLink, Status status) {
        this.deepLink = deepLink;
        this.status = status;
    }

    public DeepLink getDeepLink() { return deepLink; }

    public Status getStatus() { return status; }

    public enum Status { FOUND, NOT_FOUND }
}
