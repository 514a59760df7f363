// Stand-in for the ThinkUp SDK's TUSDK: init does nothing here.
package com.thinkup.core.api;

import android.content.Context;

public class TUSDK {
    public static void init(Context context, String appId, String appKey) {
    }
}
