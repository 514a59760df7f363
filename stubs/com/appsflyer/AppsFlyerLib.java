// Stand-in for the AppsFlyer SDK's AppsFlyerLib, the client of the attribution service that delivers deep links
// (the service can't be had here). After start, an activity of the program opened by a VIEW intent carrying a link
// hands that link to the subscribed listener as DeepLinkResult(FOUND) whose deep-link value is the link (a direct
// open, not deferred), on its creation; an intent without a link makes no call.
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private DeepLinkListener listener;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void subscribeForDeepLink(DeepLinkListener listener) {
        this.listener = listener;
    }

    public void start(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Intent intent = activity.getIntent();
                if (listener != null && intent != null && Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
                    listener.onDeepLinking(new DeepLinkResult(new DeepLink(intent.getData().toString(), false), DeepLinkResult.Status.FOUND));
                }
            }
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
    }
}
