/*
 * Loads the native library when the class initializes and exposes one shared instance for native
 * setup.
 */
package com.quadevik.player.lite;

import android.content.Context;

public final class AppLiteInitLoader {

    public static final AppLiteInitLoader instance;

    /**
     * Body lives in the native library that the static block loads.
     */
    public final native void init22(Context context);

    static {
        instance = new AppLiteInitLoader();
        try {
            System.loadLibrary("iplayerlite");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
